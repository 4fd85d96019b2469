/*
 * Rx error handler that only logs the message of a failure while closing Bluetooth.
 */
package app.helpers

import app.util.DebugUtils
import io.reactivex.rxjava3.functions.Consumer

object CloseBtErrorHandler : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        DebugUtils.logWithCaller("Error in closeBT: ", null, 6, it.message)
    }
}
