/*
 * Wraps a coroutine scope as AutoCloseable; closing it cancels the Job in that scope's context.
 */
package viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableCoroutineScope(
    coroutineScope: CoroutineScope
) : CoroutineScope, AutoCloseable {
    override val coroutineContext = coroutineScope.coroutineContext

    override fun close() = coroutineContext.cancel(null)
}
