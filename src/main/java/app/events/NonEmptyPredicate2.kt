/*
 * Maps an emitted String to true when it has at least one character. Both modes and both shared
 * instances behave the same, and a value that is not a String throws ClassCastException.
 */
package app.events

class NonEmptyPredicate2(
    val mode: Int
) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    companion object {
        @JvmField
        val IS_NOT_EMPTY = NonEmptyPredicate2(0)
        @JvmField
        val IS_NOT_EMPTY_ALT = NonEmptyPredicate2(1)
    }

    override fun apply(t: Any): Boolean {
        return when (this.mode) {
            0 -> {
                val value = t as String
                value.length > 0
            }
            else -> {
                val value = t as String
                value.length > 0
            }
        }
    }
}
