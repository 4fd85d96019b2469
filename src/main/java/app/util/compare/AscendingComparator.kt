/*
 * Orders comparables by their own compareTo; reversing it yields DescendingComparator, which swaps
 * the arguments.
 */
package app.util.compare

object AscendingComparator : Comparator<Comparable<Any?>> {
    override fun compare(
        a: Comparable<Any?>,
        b: Comparable<Any?>
    ): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return DescendingComparator
    }

}
