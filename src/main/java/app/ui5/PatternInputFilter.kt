package app.ui5

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class PatternInputFilter() : InputFilter {

    lateinit var pattern: Pattern

    /**
     * Matches the text before the edit; null keeps the change, empty drops it.
     */
    override fun filter(
        src: CharSequence, start: Int, end: Int, dst: Spanned, dstart: Int, dend: Int
    ): CharSequence? = if (pattern.matcher(dst).matches()) {
        null
    } else {
        ""
    }
}
