/*
 * Handles two register screen actions. Kind 0 opens the terms and conditions web view with the cms
 * terms URL, which is null when no cms data is stored. Any other kind takes a SocialRegisterModel
 * and starts social registration.
 */
package app.auth

import app.callback.DispatchCallback
import io.reactivex.rxjava3.functions.Consumer
import app.ui3.DisplayState
import com.evneren.master4d.R
import com.evneren.master4d.base.BaseWebViewModel
import com.evneren.master4d.module.authenticate.model.SocialRegisterModel
import com.google.firebase.messaging.FirebaseMessaging

class TermsAndSocialConsumer(val viewModel: RegisterViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when(kind) {
            0 -> {
                val cmsData = viewModel.sessionManager.getCmsData()
                viewModel.webViewEvent.onNext(
                    BaseWebViewModel(
                        R.string.term_and_condition, url = cmsData?.termsUrl
                    )
                )
            }
            else -> {
                val model = t as SocialRegisterModel
                // SUCCESS is set first, so when a token must be fetched the state switches back to
                // loading. With a stored token the request runs at once; otherwise
                // DispatchCallback code 4 receives the model after Firebase returns the token.
                viewModel.loadStatus.onNext(DisplayState.SUCCESS)
                if (!viewModel.sessionManager.fcmToken.isNullOrEmpty()) {
                    viewModel.requestSocialRegister(model)
                } else {
                    viewModel.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(
                        DispatchCallback(4, viewModel, model)
                    )
                }
            }
        }
    }
}
