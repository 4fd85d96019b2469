/*
 * A read-only list over an enum constant array. Index lookups use the constant's ordinal instead
 * of scanning, and serialization writes EnumEntriesSerialized.
 */
package util.enums

import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(@JvmField val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int get() = entries.size
    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    // Uses the benefit of enum entries to have a fast indexOf operation
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        if (ordinal !in entries.indices) return -1
        // An ordinal in range can still point at a different constant if the array is not the
        // enum's full ordered set, so a mismatch returns -1.
        if (entries[ordinal] != element) return -1
        return ordinal
    }

    override fun contains(element: T): Boolean = indexOf(element) >= 0

    /**
     * Each constant appears at most once, so the last index equals the first.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
