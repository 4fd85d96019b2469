/*
 * Logs each Rx error it receives through DebugUtils.log, passing the throwable.
 */
package app.ui3

import app.util.DebugUtils

object ThrowableLoggerC : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        DebugUtils.log("error :", null, 6, throwable)
    }
}
