package app.bet.listener

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import app.databinding.BetInputBinding

/**
 * The app's own focus lambda for the Bet 3 order field (kind 1): on focus the system keyboard is
 * hidden, and the Bet 3 keyboard is connected to the field and shown. Losing focus changes nothing.
 */
class BetThreeOrderFocusListener(val binding: BetInputBinding, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        binding.amountField.onCreateInputConnection(EditorInfo())?.let { binding.keyboard.setInputConnection(it) }
        binding.keyboard.visibility = View.VISIBLE
    }
}
