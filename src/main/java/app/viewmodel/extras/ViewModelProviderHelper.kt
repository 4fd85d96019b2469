/*
 * Gets a ViewModel by key from the store. It reuses a stored instance of the requested class, and
 * otherwise builds one through the factory and stores it under that key.
 */
package app.viewmodel.extras

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

class ViewModelProviderHelper(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: ViewModelExtras
) {

    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
        var viewModel = store[key]
        // An instance of another class, or no instance, falls through to creation and is replaced
        // under the same key. A reused instance is passed to onRequery when the factory supports
        // it.
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
        } else {
            val mutableExtras = MutableViewModelExtras(extras)
            // The key is put into the copied extras so that the factory can read it.
            mutableExtras[ViewModelProvider.VIEW_MODEL_KEY] = key
            // Older factories may not implement the newer create overloads.
            viewModel = try {
                factory.create(modelClass, mutableExtras)
            } catch (e: AbstractMethodError) {
                try {
                    factory.create(modelClass.java, mutableExtras)
                } catch (e1: AbstractMethodError) {
                    factory.create(modelClass.java)
                }
            }
            store.put(key, viewModel)
        }
        // The cast relies on the isInstance check, or on the factory returning the requested
        // class.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
