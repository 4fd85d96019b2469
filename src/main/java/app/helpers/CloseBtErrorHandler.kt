package app.helpers

import app.util.logWithCaller
import io.reactivex.rxjava3.functions.Consumer as c_2

object CloseBtErrorHandler : c_2<Throwable> {
    override fun accept(it: Throwable) {
        logWithCaller(message = "Error in closeBT: ",it.message)
    }
}
