/*
 * Updates the bet keyboard screen, with the mode chosen by `kind`. Kind 0 shows or hides
 * `inputCard` from a Boolean. Any other kind writes a `BetTwoModel`'s input into the
 * `inputTextView` field of the `detailsLayout` child at the model's index.
 */
package app.bet.listener

import android.widget.EditText
import com.evneren.master4d.R
import com.evneren.master4d.module.bet.model.BetTwoModel
import app.databinding.BetKeyboardBinding
import io.reactivex.rxjava3.functions.Consumer
import app.util.ViewUtils

class BetTwoFieldUpdater(
    val binding: BetKeyboardBinding,
    val kind: Int,
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val visible = t as Boolean
                binding.inputCard.visibility = ViewUtils.toVisibility(visible)
            }
            // Writes the model's input into the row at its index
            else -> {
                val model = t as BetTwoModel
                val input = model.input
                // A null index, or one past the last child (for which `getChildAt` returns null),
                // leaves `field` null, so nothing is written.
                val row = model.index?.let { binding.detailsLayout.getChildAt(it.toInt()) }
                val field = row?.findViewById<EditText>(R.id.inputTextView)
                field?.setText(input)
                // The cursor moves to the end after the text is set; for example, input "123"
                // places it at 3. Null or empty input skips this step.
                if (!input.isNullOrEmpty() && field != null) {
                    field.setSelection(input.length)
                }
            }
        }
    }
}
