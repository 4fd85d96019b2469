package app.auth

/**
 * The OTP check of the register form: it passes when the currency needs no OTP, or when an OTP
 * has been typed.
 */
class PhoneValidationFactory(val viewModel: RegisterViewModel) : io.reactivex.rxjava3.functions.Function<String, Boolean> {
    override fun apply(t: String): Boolean =
        viewModel.isOtpVerified.value != true || !viewModel.otp.value.isNullOrEmpty()
}
