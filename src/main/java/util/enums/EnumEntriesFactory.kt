package util.enums

/**
 * Creates enum entries which contain all enum constants,
 * using the [entries] array.
 *
 * The resulting instance of [EnumEntriesList] uses the [entries] array underneath,
 * that's why modifications of [entries] result in the modifications of this [EnumEntriesList].
 *
 * The resulting [EnumEntriesList] is a serializable object.
 */
public fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntriesList<T> = EnumEntriesList(entries)
