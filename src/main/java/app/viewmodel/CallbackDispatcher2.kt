/*
 * Sends one callback value to a target chosen by caseId, so one class serves many screens. The
 * creator passes the target and the case number, and invoke casts both the target and the argument
 * to the types that case expects. Most cases pass an ErrorInfo to a view model's handleError with
 * true. The others register an application callback, store registration data, or publish a version
 * result. A target or argument of the wrong type fails with ClassCastException.
 */
package app.viewmodel

import app.ui3.callbackEvent
import app.ui3.applicationManager
import com.evneren.master4d.base.registerCallback
import app.auth.tracker
import app.auth.registerSuccessEvent
import app.helpers.setUserCover
import app.bet.BetThreeViewModel
import app.auth.RegisterViewModel
import app.auth.SplashViewModel
import app.dispatch.ActionDispatcher
import app.events.OrderDetailViewModel
import app.referral2.AddCommissionViewModel
import app.ui3.BaseDialogFragment
import com.evneren.master4d.base.BaseApplication
import com.evneren.master4d.server.response.ErrorInfo
import com.evneren.master4d.server.response.JsonGetVersion
import com.evneren.master4d.server.response.JsonRegister

class CallbackDispatcher2(val target: Any, val caseId: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) { when (caseId) {
        0 -> (target as BlogActivityViewModel).handleError(p1 as ErrorInfo, true)
        1 -> (target as MainViewModel).handleError(p1 as ErrorInfo, true)
        2 -> (target as PackageSelectionViewModel).handleError(p1 as ErrorInfo, true)
        // Case 3 treats the target itself as a function of a nullable Int and drops whatever it
        // returns.
        3 -> @Suppress("UNCHECKED_CAST") (target as (Int?) -> Any?).invoke(p1 as Int?)
        4 -> (target as AddCommissionViewModel).handleError(p1 as ErrorInfo, true)
        5 -> (target as OrderDetailViewModel).handleError(p1 as ErrorInfo, true)
        6 -> {
            val fragment = target as BaseDialogFragment
            val callbackEvent = fragment.callbackEvent
            // Resolves the lazily injected manager before the application callback is registered
            fragment.applicationManager
            val application = fragment.requireActivity().application as BaseApplication
            application.registerCallback(ActionDispatcher(callbackEvent, 3))
            Unit
        }
        7 -> {
            val viewModel = target as RegisterViewModel
            val register = p1 as JsonRegister
            val data = register.data
            // The user cover is stored only when data is non-null. The tracker is still called,
            // and a missing data or userId makes its id the string "null".
            if (data != null) {
                viewModel.sessionManager.setUserCover(data)
            }
            viewModel.tracker.setUserId(register.data?.userId.toString())
            viewModel.registerSuccessEvent.onNext(Unit)
            Unit
        }
        // Every caseId not listed here, negatives included, falls through to the BetThreeViewModel
        // error case.
        8 -> (target as SplashViewModel).versionResult.onNext(p1 as JsonGetVersion)
        else -> (target as BetThreeViewModel).handleError(p1 as ErrorInfo, true)
    }
}
}
