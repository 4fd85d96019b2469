package app.handlers

import java.util.concurrent.CancellationException

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

import kotlinx.coroutines.Deferred as r0_2

// Forwards the outcome of the deferred to the completer's future.
class DeferredCancelHandler(
    val state: Completer<Any?>,
    val deferred: r0_2<*>,
    ) : Function1<Throwable?, Unit> {
    /**
     * A null cause means normal completion, a CancellationException means cancellation, and any
     * other throwable is passed on as a failure.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        val completer = state

        when (cause) {
            null -> {
                val result = deferred.getCompleted()
                // The completer clears its references only when the future accepts the result.
                completer.set(result)
            }

            is CancellationException -> {
                completer.setCancelled()
            }

            else -> {
                completer.setException(cause)
            }
        }
    }
}
