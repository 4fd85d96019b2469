package app.dispatch

import com.evneren.master4d.R
import com.evneren.master4d.base.BaseWebViewModel

class ResultUrlLoader(val viewModel: HomeViewModel, val mode: Int) : ie.c_2<Unit> {
    override fun accept(unit: Unit) {
        when (mode) {
            0 -> { val webViewEvent = viewModel.webViewEvent
                // The first entry keyed "live_result_url" wins. With no such entry, the URL passed
                // is null.
                webViewEvent.d(BaseWebViewModel(R.string.live_result, url = viewModel.sessionManager.getOtherUrls().firstOrNull { it?.key == "live_result_url" }?.url)) }
            else -> { val webViewEvent = viewModel.webViewEvent
                webViewEvent.d(BaseWebViewModel(R.string.result, url = viewModel.sessionManager.getOtherUrls().firstOrNull { it?.key == "result_url" }?.url)) }
        }
    }
}
