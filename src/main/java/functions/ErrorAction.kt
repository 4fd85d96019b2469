package functions

import android.util.Log
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/** The error and completion handlers for subscriptions that only log a failure. */
object ErrorAction {
    @JvmField val onError: Consumer<Throwable> = Consumer { Log.e("ErrorAction", it.message, it) }
    @JvmField val onComplete: Action = Action { }
}
