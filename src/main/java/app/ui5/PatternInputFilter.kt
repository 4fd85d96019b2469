package app.ui5

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class PatternInputFilter() : InputFilter {

    lateinit var pattern: Pattern

    /**
     * Matches the text the edit would produce; null keeps the change, empty drops it.
     */
    override fun filter(
        src: CharSequence, start: Int, end: Int, dst: Spanned, dstart: Int, dend: Int
    ): CharSequence? = if (pattern.matcher(
            StringBuilder(dst).replace(dstart, dend, src.subSequence(start, end).toString())
        ).matches()) {
        null
    } else {
        ""
    }
}
