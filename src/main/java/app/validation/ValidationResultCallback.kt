package app.validation

import app.events.BankTransferViewModel
import app.util.ValidationUtils
import com.evneren.master4d.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * Turns a field check into its error state; [kind] picks the form and field. Kind 4 is the bank
 * transfer amount, which is required.
 */
class ValidationResultCallback(
    private val target: Any,
    private val kind: Int,
) : Consumer<Boolean> {
    override fun accept(valid: Boolean) {
        when (kind) {
            4 -> (target as BankTransferViewModel).amountValidation.onNext(
                ValidationUtils.createValidateModel(valid, null, R.string.amount_is_required, 2)
            )
        }
    }
}
