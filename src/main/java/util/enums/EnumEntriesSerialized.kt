/*
 * Written in place of EnumEntriesList: only the enum class is stored, and reading rebuilds the
 * list from that class's constants.
 */
package util.enums

import java.io.Serializable

class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    companion object {
        private val serialVersionUID: Long = 0L
    }

    private fun readResolve(): Any {
        return enumEntries(enumClass.enumConstants)
    }
}
