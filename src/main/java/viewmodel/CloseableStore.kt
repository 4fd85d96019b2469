/*
 * Holds AutoCloseable resources, some under string keys and some unkeyed, guarding both
 * collections with one lock. Once closed is true, any resource handed in is closed at once instead
 * of being stored. Replacing a keyed resource closes the one it displaces.
 */
package viewmodel

import app.callbacks.ServiceDispatcher

import kotlinx.coroutines.CoroutineScope

class CloseableStore {
    /**
     * Volatile so the closed check, made outside the lock, sees writes from other threads.
     */
    @Volatile private var closed = false

    private val lock = Any()
    private val keyedCloseables = mutableMapOf<String, AutoCloseable>()
    private val closeables = mutableSetOf<AutoCloseable>()

    internal constructor()

    /**
     * Registers the scope under the job key, so putting another closeable with that key cancels
     * this scope.
     */
    internal constructor(viewModelScope: CoroutineScope) {
        putCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            CloseableCoroutineScope(viewModelScope)
        )
    }

    /**
     * Held in a set, so passing the same instance twice stores it only once.
     */
    internal constructor(vararg closeables: AutoCloseable) {
        this.closeables.addAll(closeables)
    }

    internal constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) {
        putCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            CloseableCoroutineScope(viewModelScope)
        )
        this.closeables.addAll(closeables)
    }

    fun addCloseable(closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
        } else {
            synchronized(lock) {
                closeables.add(closeable)
            }
        }
    }

    fun putCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
        } else {
            val oldCloseable = synchronized(lock) {
                keyedCloseables.put(key, closeable)
            }
            // The displaced closeable is closed outside the lock; it is null when the key was new.
            closeQuietly(oldCloseable)
        }
    }

    companion object {
        /**
         * Any exception from closing is rethrown wrapped in a RuntimeException.
         */
        private fun closeQuietly(closeable: AutoCloseable?) {
            try {
                closeable?.let { ServiceDispatcher.closeResource(it) }
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
