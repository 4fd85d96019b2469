package app.callbacks

import app.ui3.BaseViewModel
import com.evneren.master4d.server.response.ErrorInfo

/**
 * Error side of a call made by a view model: the error goes to the view model's own handling, which
 * shows its message (and signs the user out on an auth error).
 */
class ErrorCallback(val target: BaseViewModel, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        target.handleError(p1 as ErrorInfo, true)
    }
}
