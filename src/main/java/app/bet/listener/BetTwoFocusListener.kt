/*
 * When the input field gains focus, each of the two keyboards receives a fresh `InputConnection`
 * to it, so their keystrokes reach that field. Losing focus changes nothing, so the connections
 * stay on the last field that gained focus.
 */
package app.bet.listener

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.databinding.BetKeyboardBinding

// Routes both custom keyboards to the focused input field
class BetTwoFocusListener(
    val binding: BetKeyboardBinding,
    val inputField: EditText,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Each keyboard gets its own connection from a separate call rather than sharing one.
            binding.keyboard.inputConnection = inputField.onCreateInputConnection(EditorInfo())
            binding.providerKeyboard.inputConnection = inputField.onCreateInputConnection(EditorInfo())
        }
    }
}
