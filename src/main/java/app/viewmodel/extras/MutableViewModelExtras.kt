/*
 * A writable extras map that starts with a copy of the given extras' entries. Later sets change
 * only this map, and get casts without a check.
 */
package app.viewmodel.extras

import app.viewmodel.extras.ViewModelExtras.EmptyExtras
import app.viewmodel.extras.ViewModelExtras.ExtrasKey

class MutableViewModelExtras(
    initialExtras: ViewModelExtras = EmptyExtras
) : ViewModelExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }

    override fun <T> get(key: ExtrasKey<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }

    operator fun <T> set(key: ExtrasKey<T>, t: T) {
        extras[key] = t
    }
}
