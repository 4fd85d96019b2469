/*
 * Runs one callback chosen by a fixed integer kind, like ApiResponseHandler, but with no
 * receiver-first constructor. Kinds 1 to 6 and the default branch pass an ErrorInfo to the
 * receiver's handleError with true. Kind 0 also sets the date-of-birth field error when
 * handleError returns true. Kind 7 ignores the argument and reloads withdraw data with false. Kind
 * 8 sets the session's push-notification flow to true and then fires an app-wide Unit event. A
 * mismatched receiver or argument throws ClassCastException.
 */
package app.callbacks

import com.evneren.master4d.base.BaseApplication
import com.evneren.master4d.server.response.ErrorInfo

import app.viewmodel.SettingViewModel
import app.ui3.BaseViewModel
import app.events.WithdrawViewModel
import app.events.TelcoGatewayViewModel
import app.events.HistoryMasterDataViewModel
import app.referral2.AddCommPlanViewModel
import app.referral2.MemberReportViewModel
import app.referral2.ReferralUserDetailViewModel
import app.bet.BetTwoViewModel

// One callback per kind; receiver is the object the callback acts on.
class ErrorDispatchHandler(
    val kind: Int,
    val receiver: Any,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val vm = receiver as EditProfileViewModel
                val error = p1 as ErrorInfo
                // Only the dob field is published here, and only with the first message of a
                // non-empty list.
                if (vm.handleError(error, true)) {
                    error.error?.let {
                        BaseViewModel.setFieldError(vm.dobError, it.dob)
                    }
                }
            }
            1 -> {
                val vm = receiver as SettingViewModel
                vm.handleError(p1 as ErrorInfo, true)
            }
            2 -> {
                val vm = receiver as AddCommPlanViewModel
                vm.handleError(p1 as ErrorInfo, true)
            }
            3 -> {
                val vm = receiver as MemberReportViewModel
                vm.handleError(p1 as ErrorInfo, true)
            }
            4 -> {
                val vm = receiver as ReferralUserDetailViewModel
                vm.handleError(p1 as ErrorInfo, true)
            }
            5 -> {
                val vm = receiver as HistoryMasterDataViewModel
                vm.handleError(p1 as ErrorInfo, true)
            }
            6 -> {
                val vm = receiver as TelcoGatewayViewModel
                vm.handleError(p1 as ErrorInfo, true)
            }
            7 -> {
                val vm = receiver as WithdrawViewModel
                // The argument is never read, so any value, null included, works.
                vm.loadWithdrawData(false)
            }
            8 -> {
                val app = receiver as BaseApplication
                (app.appDependencies.value as app.helpers.SessionManager).pushNotificationFlow.onNext(true)
                BaseApplication.unitEvents.onNext(Unit)
            }
            else -> {
                val vm = receiver as BetTwoViewModel
                vm.handleError(p1 as ErrorInfo, true)
            }
        }
        return Unit
    }
}
