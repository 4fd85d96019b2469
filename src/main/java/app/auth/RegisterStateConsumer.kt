package app.auth

import app.callbacks.ValidateHelper
import com.evneren.master4d.R

class RegisterStateConsumer(
    val viewModel: RegisterViewModel,
    val mode: Int,
) : ie.c_2<Any?> {

    override fun accept(t: Any?) {
        when (mode) {
            0 -> ValidateHelper.validate(R.string.full_name_is_required, t as Boolean, null, 2, viewModel.fullNameError)
            else -> {
                // Currency is set before the OTP check below, which compares entry country ids
                // against this currency's id. A null session currency skips the assignment.
                viewModel.sessionManager.currency?.let { viewModel.currency.d(it) }
                viewModel.isWhatsappBotAvailable.d(viewModel.sessionManager.cmsData?.contactUs?.find { it?.key == "whatsapp_bot" }?.value.isNullOrEmpty().not())
                viewModel.isGoogleRegisterAllowed.d(viewModel.sessionManager.masterDataCover?.allowGoogleRegister ?: false)
                // True only if some entry matches that id and has verifyOtp true; a missing list
                // yields false.
                viewModel.isOtpVerified.d(
                    (viewModel.sessionManager.masterDataCover?.verifyOtp ?: emptyList()).any {
                        it?.countryId == viewModel.currency.k()?.id && (it?.verifyOtp ?: false)
                    }
                )
                viewModel.countdownTimer.d(RegisterCountdownTimer(viewModel))
            }
        }
    }
}
