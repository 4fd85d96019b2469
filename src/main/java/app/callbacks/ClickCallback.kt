/*
 * Each instance holds a target and an integer kind. Every call picks one branch by kind, casts the
 * target and the argument to the types that branch expects, and makes one call. Kinds 0, 1, 2 and
 * 6 pass an ErrorInfo to a view model's handleError with true. Kinds 3 and 4 take a View, read one
 * property, then register a lambda with the application's subscribeInit that emits Unit on a
 * subject. Kind 5 and any other value finish an activity. A target or argument of the wrong type
 * throws ClassCastException at its cast.
 */
package app.callbacks

import android.view.View
import app.bet.BetOneViewModel
import app.events.HistoryViewModel
import app.referral2.SelectAffiliateViewModel
import app.ui3.BaseActivity
import app.ui3.BaseBottomSheetDialogFragment
import com.evneren.master4d.base.BaseApplication
import com.evneren.master4d.module.bet.ui.activity.HowToBetThreeActivity
import com.evneren.master4d.module.home.ui.activity.HowToEarnActivity
import com.evneren.master4d.server.response.ErrorInfo

/**
 * kind is a val, so an instance takes the same branch on every call; target is stored as Any? and
 * is cast only when invoked, so a null or mismatched target fails at call time, not at
 * construction.
 */
class ClickCallback(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST", "REDUNDANT_PROJECTION")
    override operator fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                p as ErrorInfo
                (target as ProfileViewModel).handleError(p, true)
            }

            1 -> {
                p as ErrorInfo
                (target as SelectAffiliateViewModel).handleError(p, true)
            }

            2 -> {
                p as ErrorInfo
                (target as HistoryViewModel).handleError(p, true)
            }

            3 -> {
                p as View
                // resolve the version checker before registering the callback
                (target as BaseActivity).versionChecker
                ((target as BaseActivity).application as BaseApplication)
                    .subscribeInit { (target as BaseActivity).retrySubject.onNext(Unit) }
            }

            // This branch does the same as kind 3, but for a bottom-sheet fragment: it reads
            // settingsRepository, reaches the application through requireActivity(), and emits on
            // errorSubject instead of retrySubject.
            4 -> {
                p as View
                // resolve the version checker before registering the callback
                (target as BaseBottomSheetDialogFragment).settingsRepository
                ((target as BaseBottomSheetDialogFragment).requireActivity().application as BaseApplication)
                    .subscribeInit { (target as BaseBottomSheetDialogFragment).errorSubject.onNext(Unit) }
            }

            5 -> {
                p as View
                (target as HowToBetThreeActivity).finish()
            }

            6 -> {
                p as ErrorInfo
                (target as BetOneViewModel).handleError(p, true)
            }

            else -> {
                // Any kind not matched above, including negative values and values above 6, lands
                // here and expects a View and a HowToEarnActivity target.
                p as View
                (target as HowToEarnActivity).finish()
            }
        }
    }
}
