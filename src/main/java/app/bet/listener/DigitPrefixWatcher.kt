/*
 * Only `onTextChanged` does any work, and the two other `TextWatcher` callbacks are empty.
 */
package app.bet.listener

import android.text.Editable
import android.text.TextWatcher
import app.databinding.BetInputBinding

// Keeps the amount field prefixed with "D"
class DigitPrefixWatcher(val binding: BetInputBinding) : TextWatcher {

    override fun afterTextChanged(s: Editable?) = Unit
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        with(binding) {
            // `setText` fires this watcher again, but the new text already starts with "D", so the
            // nested call makes no change.
            if (!amountField.text.startsWith("D")) {
                // Text shorter than two characters is replaced by "D" alone, so "5" becomes "D".
                // Longer text gets the prefix added, so "12" becomes "D12".
                if (amountField.text.length < 2) {
                    amountField.setText("D")
                } else {
                    amountField.setText("D" + amountField.text)
                }
                // Rewriting the text moves the cursor, so it is put back at the end.
                amountField.setSelection(amountField.text.length)
            }
        }
    }
}
