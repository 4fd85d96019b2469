/*
 * Handles two settings actions for SettingViewModel, picked by type: 0 opens the about-us web page
 * and any other value starts a logout request. Both branches expect Unit and fail at the cast on
 * any other input.
 */
package app.viewmodel

import api.AccountApi
import app.dispatch.ApiResultHandler
import app.network2.ApiClient
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import com.evneren.master4d.R
import com.evneren.master4d.base.BaseWebViewModel
import io.reactivex.rxjava3.functions.Consumer

class AboutUsConsumer(
    private val viewModel: SettingViewModel,
    private val type: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        if (type == 0) {
            (value as Unit)
            // The url comes from cached CMS data and is null when getCmsData returns null.
            viewModel.webPageEvent.onNext(
                BaseWebViewModel(
                    titleId = R.string.about_us,
                    url = viewModel.sessionManager.getCmsData()?.aboutUsUrl
                )
            )
        }
        else {
            (value as Unit)
            viewModel.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
            val tag = BaseViewModel.generateRandomTag()
            // The same random tag names the AccountApi client and is passed as uniqueTag, tying
            // the subscription to this request.
            val observable = (ApiClient.create(AccountApi::class.java, tag, 60L) as AccountApi).logout()
            with(viewModel) {
                // with(viewModel) supplies the view model as receiver so subscribeWithCallback
                // resolves against it.
                observable.subscribeWithCallback(
                    onSuccess = CallbackDispatcher(viewModel, 0),
                    onError = ApiResultHandler(viewModel, 3),
                    swallowAppError = true,
                    uniqueTag = tag
                )
            }
        }
    }
}
