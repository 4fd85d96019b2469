package app.callbacks

import app.auth.SplashViewModel
import app.ui3.BaseViewModel
import com.evneren.master4d.server.response.ErrorInfo

/**
 * Error side of the calls that pass (viewModel, kind). Kind 0 posts the change-password field
 * errors the way ApiResponseHandler kind 0 does; kind 9 lets the splash screen show the error.
 * Any other kind only runs the view model's own error handling.
 */
class ApiErrorHandler(val target: BaseViewModel, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> ApiResponseHandler(0, target as ChangePasswordViewModel)(p1 as ErrorInfo)
            9 -> (target as SplashViewModel).handleError(p1 as ErrorInfo, true)
            else -> target.handleError(p1 as ErrorInfo, true)
        }
    }
}
