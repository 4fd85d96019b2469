package app.util.compare

object ComparableUtils {
    /** Compares two values in natural order, placing nulls first. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<*>> compareNullsFirst(a: T?, b: T?): Int = when {
        // The identity check comes first, so two nulls compare as equal and return 0.
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> (a as Comparable<Any>).compareTo(b)
    }
}
