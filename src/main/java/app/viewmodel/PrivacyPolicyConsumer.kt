/*
 * For SettingViewModel, type 0 opens the privacy-policy web page with privacyUrl from cached CMS
 * data, which is null when none is cached. Any other type emits uiEvent, and both branches expect
 * Unit.
 */
package app.viewmodel

import com.evneren.master4d.R
import com.evneren.master4d.base.BaseWebViewModel
import io.reactivex.rxjava3.functions.Consumer

class PrivacyPolicyConsumer(
    private val viewModel: SettingViewModel,
    private val type: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        if (type == 0) {
            (value as Unit)
            viewModel.webPageEvent.onNext(
                BaseWebViewModel(
                    titleId = R.string.privacy_policy,
                    url = viewModel.sessionManager.getCmsData()?.privacyUrl
                )
            )
        }
        else {
            (value as Unit)
            viewModel.uiEvent.onNext(Unit)
        }
    }
}
