package app.helpers

import app.util.DebugUtils
import io.reactivex.rxjava3.functions.Consumer as c_2

object CloseBtErrorHandler : c_2<Throwable> {
    override fun accept(it: Throwable) {
        DebugUtils.logWithCaller("Error in closeBT: ", null, 6, it.message)
    }
}
