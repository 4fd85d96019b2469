/*
 * Kind 0 formats a map entry as "key: value%", so ("A", 5) gives "A: 5%"; kind 1 returns Unit; any
 * other kind registers an ErrorReporter singleton in a Koin module.
 */
package app.callbacks

import app.network2.ErrorReporter
import org.koin.core.module.Module

class FunctionDispatcher(val type: Int) : Function1<Any, Any> {
    override operator fun invoke(p: Any): Any {
        when (type) {
            0 -> {
                val (key, originalRate) = p as Map.Entry<*, *>
                return "$key: $originalRate%"
            }
            1 -> {
                return Unit
            }
            else -> {
                (p as Module).single { ErrorReporter(get(), get(), get()) }
                return Unit
            }
        }
    }


}
