/*
 * Register-screen RxJava consumer: mode 0 sends a Boolean flag to ValidateHelper for phoneError,
 * and other modes copy text into phoneNumber without a country code.
 */
package app.auth

import com.evneren.master4d.R

class RegisterFieldConsumer(
    val viewModel: RegisterViewModel,
    val mode: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(t: Any) {
        when (mode) {
            0 -> ValidateHelper.validate(R.string.phone_number_is_required, t as Boolean, null, 2, viewModel.phoneError)
            else -> {
                viewModel.phoneNumber.onNext((t as CharSequence).toString())
            }
        }
    }
}
