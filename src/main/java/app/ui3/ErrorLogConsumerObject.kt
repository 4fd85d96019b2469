package app.ui3

import app.util.DebugUtils
import io.reactivex.rxjava3.functions.Consumer

/** Consumer that logs any error it receives. */
object ErrorLogConsumer : Consumer<Throwable> {
    /**
     * Nothing is rethrown here, so the error goes no further than this call.
     */
    override fun accept(t: Throwable) {
        DebugUtils.e(t)
    }
}
