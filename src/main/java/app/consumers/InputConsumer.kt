package app.consumers

import app.events.AddBankViewModel
import app.util.ValidationUtils
import com.evneren.master4d.R

/**
 * Consumer of a field check's result (true when the field is filled); kind picks the form and
 * the error holder it writes to.
 */
class InputConsumer(private val target: Any, private val kind: Int) :
    io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            else -> { // 3: add bank, a bank must be picked
                val viewModel = target as AddBankViewModel
                ValidationUtils.validate(R.string.bank_is_required, value as Boolean, null, 2, viewModel.bankError)
            }
        }
    }
}
