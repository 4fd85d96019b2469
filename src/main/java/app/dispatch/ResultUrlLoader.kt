/*
 * Opens a results web page for HomeViewModel. Mode 0 emits a webViewEvent titled live_result with
 * the URL stored under "live_result_url", and any other mode uses result with "result_url". When
 * no entry matches, the url passed is null.
 */
package app.dispatch

import com.evneren.master4d.R
import com.evneren.master4d.base.BaseWebViewModel

class ResultUrlLoader(val viewModel: HomeViewModel, val mode: Int) : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(unit: Unit) {
        when (mode) {
            0 -> { val webViewEvent = viewModel.webViewEvent
                webViewEvent.onNext(BaseWebViewModel(R.string.live_result, url = viewModel.sessionManager.getOtherUrls().firstOrNull { it?.key == "live_result_url" }?.url)) }
            else -> { val webViewEvent = viewModel.webViewEvent
                webViewEvent.onNext(BaseWebViewModel(R.string.result, url = viewModel.sessionManager.getOtherUrls().firstOrNull { it?.key == "result_url" }?.url)) }
        }
    }
}
