/*
 * Handles register-screen actions, with the constructor choosing which. The one-argument form
 * publishes an MD5 of a fresh random UUID, then a loading state. The two-argument form opens the
 * configured WhatsApp OTP link or, lacking one, requests an OTP once the phone passes validation.
 */
package app.auth

import app.ui3.DisplayState
import java.util.UUID

class RegisterActionConsumer : io.reactivex.rxjava3.functions.Consumer<Any> {

    val mode: Int
    val viewModel: RegisterViewModel

    constructor(viewModel: RegisterViewModel) {
        mode = 0
        this.viewModel = viewModel
    }

    // the second argument only selects the OTP request action
    constructor(viewModel: RegisterViewModel, actionTag: Any) {
        mode = 1
        this.viewModel = viewModel
    }

    override fun accept(t: Any) {
        when (mode) {
            0 -> {
                viewModel.uniqueTagEvent.onNext(viewModel.signatureManager.md5Hash(UUID.randomUUID().toString()))
                viewModel.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
            }
            else -> {
                val tag = viewModel.sessionManager.getCmsData()?.contactUs?.find { it?.key == "whatsapp_otp" }
                // A missing "whatsapp_otp" entry and an empty value both fall through to the OTP
                // request path.
                if (tag?.value.isNullOrEmpty().not()) {
                    viewModel.whatsappUrl.onNext(tag?.value)
                } else {
                    if (viewModel.isPhoneValid()) {
                        viewModel.requestVerifyOtp()
                    }
                }
            }
        }
    }
}
