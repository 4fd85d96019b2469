/*
 * Produces one of two results depending on type. For 0 it builds a small pull-to-refresh hint
 * TextView from a Context, and for 1 it removes the last character from a BetOneViewModel's number
 * input. obj is cast to what the chosen branch needs, so a mismatched pair of obj and type throws
 * ClassCastException.
 */
package app.ui5

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

import com.evneren.master4d.R

import androidx.core.content.ContextCompat

import app.bet.BetOneViewModel


class SwitchableViewFactory(val obj: Any?, val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                val context = obj as Context
                val textView = TextView(context).apply {
                    text = context.getString(R.string.pull_down_to_refresh)
                    // Text size is set in sp, so it follows the user's font scale.
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
                    setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
                }
                val layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        // Each side gets 4dp in pixels, truncated; at density 1.5 that is 6 px.
                        setMargins(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            context.resources.displayMetrics).toInt(),
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                4f,
                                context.resources.displayMetrics).toInt(),
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                4f,
                                context.resources.displayMetrics).toInt(),
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                4f,
                                context.resources.displayMetrics).toInt())
                    }
                textView.layoutParams = layoutParams
                textView
            }

            1 -> {
                // This branch returns Unit or null, not a view.
                val viewModel = obj as BetOneViewModel
                // Remove the last entered character.
                viewModel.numberInput.value?.let { currentInput ->
                    if (currentInput.isNotEmpty()) {
                        // For input "123" this gives "12"; a null or empty input is left as is, so
                        // repeated calls stop at an empty string.
                        val newInput = currentInput.substring(0, currentInput.length - 1)
                        viewModel.numberInput.onNext(newInput)
                    }
                }
            }

            else -> {
                // Only types 0 and 1 are asked for; any other type is a caller's mistake.
                throw IllegalArgumentException("Unknown view factory type: $type")
            }
        }
    }
}
