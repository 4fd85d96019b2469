/*
 * Register-screen RxJava consumer: mode 0 validates the full-name flag into fullNameError. Other
 * modes load session and CMS settings into the view model's flags and store a new countdown timer
 * object.
 */
package app.auth

import com.evneren.master4d.R

class RegisterStateConsumer(
    val viewModel: RegisterViewModel,
    val mode: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(t: Any) {
        when (mode) {
            0 -> ValidateHelper.validate(R.string.full_name_is_required, t as Boolean, null, 2, viewModel.fullNameError)
            else -> {
                // This must run before isOtpVerified, which matches verifyOtp entries against the
                // currency id. A null session currency leaves the stream's earlier value in use.
                viewModel.sessionManager.currency?.let { viewModel.currency.onNext(it) }
                viewModel.isWhatsappBotAvailable.onNext(viewModel.sessionManager.getCmsData()?.contactUs?.find { it?.key == "whatsapp_bot" }?.value.isNullOrEmpty().not())
                viewModel.isGoogleRegisterAllowed.onNext(viewModel.sessionManager.getMasterDataCover()?.allowGoogleRegister ?: false)
                viewModel.isOtpVerified.onNext(
                    (viewModel.sessionManager.getMasterDataCover()?.verifyOtp ?: emptyList()).any {
                        it?.countryId == viewModel.currency.value?.id && (it?.verifyOtp ?: false)
                    }
                )
                viewModel.countdownTimer.onNext(RegisterCountdownTimer(viewModel))
            }
        }
    }
}
