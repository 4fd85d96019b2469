/*
 * Forwards an error callback to the handleError method of the view model chosen by caseId. Every
 * view-model branch passes true as the second argument. Case 3 instead casts the argument to
 * RemoteConfigModel and fires a Unit on a PublishSubject target. Any caseId above 5 goes to
 * BetThreeViewModel.
 */
package app.dispatch

import com.evneren.master4d.server.remote_config.RemoteConfigModel
import com.evneren.master4d.server.response.ErrorInfo
import app.auth.LoginViewModel
import app.auth.ResetPasswordViewModel
import app.bet.BetThreeViewModel
import app.events.WithdrawViewModel
import app.referral2.MyReferralViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

class ErrorDispatcher(private val target: Any, private val caseId: Int) : (Any?) -> Unit {

	override fun invoke(p1: Any?) {
		when (caseId) {
			0 -> {
				val vm = target as HomeViewModel
				vm.handleError(p1 as ErrorInfo, true)
			}

			1 -> {
				val vm = target as MyReferralViewModel
				vm.handleError(p1 as ErrorInfo, true)
			}

			2 -> {
				val vm = target as WithdrawViewModel
				vm.handleError(p1 as ErrorInfo, true)
			}

			3 -> {
				// The argument must still be a RemoteConfigModel, because its cast runs before the
				// signal fires.
				val signal = target as PublishSubject<Unit>
				val it = p1 as RemoteConfigModel
				signal.onNext(Unit)
			}

			4 -> {
				val vm = target as LoginViewModel
				vm.handleError(p1 as ErrorInfo, true)
			}

			5 -> {
				val vm = target as ResetPasswordViewModel
				vm.handleError(p1 as ErrorInfo, true)
			}

			else -> {
				val vm = target as BetThreeViewModel
				vm.handleError(p1 as ErrorInfo, true)
			}
		}
	}
}
