package app.handlers

import java.util.concurrent.CancellationException

import u.b_2

import uf.r0_2

// Forwards the outcome of the deferred to the completer's future.
class DeferredCancelHandler(
    val state: b_2<Any?>,
    val deferred: r0_2,
    ) : Function1<Throwable?, Unit> {
    /**
     * A null cause means normal completion, a CancellationException means cancellation, and any
     * other throwable is passed on as a failure.
     */
    override fun invoke(cause: Throwable?) {
        val completer = state

        when (cause) {
            null -> {
                val result = deferred.getCompleted()
                completer.d = true
                val future = completer.b
                // a, b and c are cleared only when the future accepts the result; when k returns
                // false they stay set.
                if (future != null && future.b.k(result)) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
            }

            is CancellationException -> {
                completer.d = true
                val future = completer.b

                if (future != null && future.b.cancel(true)) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
            }

            else -> {
                completer.d = true
                val future = completer.b

                if (future != null && future.b.l(cause)) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
            }
        }
    }
}
