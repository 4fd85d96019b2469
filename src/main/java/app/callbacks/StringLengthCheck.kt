/*
 * Non-empty String check: both kinds return the same result, and FIRST and SECOND are shared
 * instances of kind 0 and kind 1.
 */
package app.callbacks

import io.reactivex.rxjava3.functions.Function as Predicate

class StringLengthCheck(
    val kind: Int,
) : Predicate<Any, Any> {

    /**
     * A non-String argument throws ClassCastException in either kind.
     */
    override fun apply(r: Any): Boolean = when (kind) {
        0 -> (r as String).isNotEmpty()
        else -> (r as String).isNotEmpty()
    }

    companion object {
        @JvmField
        val FIRST = StringLengthCheck(0)

        @JvmField
        val SECOND = StringLengthCheck(1)
    }
}
