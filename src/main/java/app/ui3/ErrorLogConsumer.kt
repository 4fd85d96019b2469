package app.ui3

import app.util.DebugUtils
import io.reactivex.rxjava3.functions.Consumer as c_2

/** Consumer that logs any error it receives. */
object ErrorLogConsumer : c_2<Throwable> {
    /**
     * Nothing is rethrown here, so the error goes no further than this call.
     */
    override fun accept(t: Throwable) {
        DebugUtils.e(t)
    }
}
