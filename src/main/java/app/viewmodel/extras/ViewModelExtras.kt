/*
 * Base for typed key-value extras kept in one map. EmptyExtras answers null for every key.
 */
package app.viewmodel.extras

abstract class ViewModelExtras {

    internal val extras = mutableMapOf<ExtrasKey<*>, Any?>()

    abstract operator fun <T> get(key: ExtrasKey<T>): T?

    object EmptyExtras : ViewModelExtras() {
        override fun <T> get(key: ExtrasKey<T>): T? = null
    }

    interface ExtrasKey<T>
}
