/*
 * Clickable text span that, for mode 0, calls the dispatcher with the view given at construction,
 * not with the clicked widget.
 */
package app.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.viewmodel.CallbackDispatcher

class ClickableSpanAction(
    private val mode: Int, private val action: CallbackDispatcher,
    private val view: View
) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (mode) {
            0 -> action(view)
        }
    }

    /**
     * The empty body skips ClickableSpan's default underline and link color, so the text keeps its
     * own paint.
     */
    override fun updateDrawState(ds: TextPaint) {}
}
