/*
 * Runs one callback chosen by an integer kind fixed at construction: each branch casts the
 * receiver, and the argument where it uses one, to one concrete type, then pushes values into that
 * receiver's Rx subjects or fires its refresh events. Kinds 0, 4, 9, 10, 12 and 13 take an
 * ErrorInfo, kinds 1 and 6 unpack a response body, and kinds 2, 3, 5, 7, 8 and 11 ignore the
 * argument. Any other kind writes extras into an Intent from a dialog. If the receiver or argument
 * does not match the kind, the cast throws ClassCastException.
 */
package app.callbacks

import android.content.Intent

import com.evneren.master4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.master4d.server.response.ErrorInfo
import com.evneren.master4d.server.response.JsonAddPaymentGatewayDeposit
import com.evneren.master4d.server.response.JsonGetProfile

import app.events.TransferViewModel
import app.events.PaymentGatewayViewModel
import app.events.AddBankViewModel
import app.util.ValidationUtils
import app.ui3.BaseViewModel
import app.referral2.AffiliateGroupViewModel2
import app.referral2.RenameUsernameViewModel
import app.referral2.TurnoverViewModel
import app.auth.CurrencyViewModel
import app.auth.RegisterViewModel
import app.bet.BetOneConfirmationViewModel
import app.bet.BetThreeViewModel
import app.announcement.SpribeOptionDialog
import io.reactivex.rxjava3.subjects.PublishSubject as EventSubject

// One callback per kind; receiver is the object the callback acts on.
class ApiResponseHandler(
    val kind: Int,
    val receiver: Any,
) : Function1<Any?, Any?> {

    /** The form most callers use: the receiver first, then the kind. */
    constructor(receiver: Any, kind: Int) : this(kind, receiver)

    /**
     * Needed for the unchecked generic casts in kind 1 (ArrayList of UserBank) and kind 8
     * (PublishSubject of Unit).
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Because kind never changes, each instance only ever runs one branch, yet every call
        // repeats the casts.
        when (kind) {
            0 -> {
                val vm = receiver as ChangePasswordViewModel
                val error = p1 as ErrorInfo
                // Field errors are published only when handleError returns true. Only the current
                // and confirm fields get a message, never newPasswordError. Each gets the first
                // message of its list, wrapped as invalid.
                if (vm.handleError(error, true)) {
                    if (!error.error?.currentPassword.isNullOrEmpty()) {
                        vm.currentPasswordError.onNext(ValidationUtils.createValidateModel(false, error.error?.currentPassword?.firstOrNull(), null, 4))
                    }
                    if (!error.error?.confirmPassword.isNullOrEmpty()) {
                        vm.confirmPasswordError.onNext(ValidationUtils.createValidateModel(false, error.error?.confirmPassword?.firstOrNull(), null, 4))
                    }
                }
            }
            1 -> {
                val vm = receiver as ProfileViewModel
                val response = p1 as JsonGetProfile
                // User and social are emitted only when present, so subscribers keep their
                // previous values when the response omits them.
                response.data?.user?.let { vm.userState.onNext(it) }
                response.data?.social?.let { vm.stringState.onNext(it) }
                // A missing bank list falls back to an empty one, so subscribers always get a
                // value and any stale list is replaced.
                vm.bankListState.onNext((response.data?.userBanks ?: arrayListOf()) as ArrayList<com.evneren.master4d.server.response.UserBank>)
            }
            2 -> {
                val vm = receiver as AffiliateGroupViewModel2
                // The event goes out on signalManager before refreshTrigger fires, so listeners
                // elsewhere hear about it before this screen reacts.
                vm.signalManager.emitEvent("REFRESH_REFERRAL_LIST", null)
                vm.refreshTrigger.onNext(Unit)
            }
            3 -> {
                val vm = receiver as RenameUsernameViewModel
                vm.signalManager.emitEvent("REFRESH_REFERRAL_LIST", null)
                // The rename dialog closes on refreshTrigger, as the add-bank one does (kind 5).
                vm.refreshTrigger.onNext(Unit)
            }
            4 -> {
                val vm = receiver as TurnoverViewModel
                // The argument must be an ErrorInfo; the Boolean returned by handleError is
                // discarded.
                vm.handleError(p1 as ErrorInfo, true)
            }
            5 -> {
                val vm = receiver as AddBankViewModel
                vm.signalManager.emitEvent("ADD_BANK", null)
                vm.refreshTrigger.onNext(Unit)
            }
            6 -> {
                val vm = receiver as PaymentGatewayViewModel
                val response = p1 as JsonAddPaymentGatewayDeposit
                // A null response body or link emits nothing, so the gateway is reloaded only when
                // a redirect link exists.
                response.data?.paymentGatewayRedirectLink?.let { vm.reloadGateway.onNext(it) }
            }
            7 -> {
                val vm = receiver as TransferViewModel
                vm.completedEvent.onNext(Unit)
            }
            8 -> {
                // Here the receiver is a bare subject, not a view model; the argument is ignored
                // and one Unit is emitted.
                val events = receiver as EventSubject<Unit>
                events.onNext(Unit)
            }
            9 -> {
                val vm = receiver as CurrencyViewModel
                vm.handleError(p1 as ErrorInfo, true)
            }
            10 -> {
                val vm = receiver as RegisterViewModel
                val error = p1 as ErrorInfo
                if (vm.handleError(error, true)) {
                    // Each of the six fields changes only if its server list is non-empty; the
                    // others keep whatever they showed before.
                    error.error?.let {
                        BaseViewModel.setFieldError(vm.fullNameError, it.name)
                        BaseViewModel.setFieldError(vm.phoneError, it.mobile)
                        BaseViewModel.setFieldError(vm.passwordError, it.password)
                        BaseViewModel.setFieldError(vm.confirmPasswordError, it.confirmPassword)
                        BaseViewModel.setFieldError(vm.promoError, it.refCode)
                        BaseViewModel.setFieldError(vm.otpError, it.otp)
                    }
                }
            }
            11 -> {
                val activity = receiver as BetThreeActivity
                // Flips the current Boolean; the subject must already hold a value, or the
                // non-null assertion throws.
                activity.absSwitchState.onNext(!activity.absSwitchState.value!!)
            }
            12 -> {
                val vm = receiver as BetOneConfirmationViewModel
                val error = p1 as ErrorInfo
                // Unlike the other kinds, this one passes false. The message concatenates the
                // first entry of each non-empty list. For example, productId ["A"] with general
                // ["B"] gives "A\nB", while productId alone gives "A\n". With all three empty, an
                // empty string is still emitted.
                if (vm.handleError(error, false)) {
                    var errorMessage = ""
                    if (!error.error?.productId.isNullOrEmpty()) {
                        errorMessage += error.error?.productId?.firstOrNull() + "\n"
                    }
                    if (!error.error?.provider.isNullOrEmpty()) {
                        errorMessage += error.error?.provider?.firstOrNull() + "\n"
                    }
                    if (!error.error?.general.isNullOrEmpty()) {
                        errorMessage += error.error?.general?.firstOrNull()
                    }
                    vm.errorMessage.onNext(errorMessage)
                }
            }
            13 -> {
                val vm = receiver as BetThreeViewModel
                vm.handleError(p1 as ErrorInfo, true)
            }
            else -> {
                // This catches every kind outside 0 to 13, including negative values.
                val take = receiver as SpribeOptionDialog
                val intent = p1 as Intent
                // If productEvent holds no value yet, both extras are put as null.
                intent.putExtra("URL", take.productEvent.value?.url)
                intent.putExtra("TITLE", take.productEvent.value?.product)
            }
        }
        // Returns Unit on every path, so callers cannot tell which branch ran.
        return Unit
    }
}

/**
 * Pushes an invalid model carrying the first message. A null or empty list emits nothing, so the
 * subject keeps its current state.
 */
internal fun BaseViewModel.Companion.setFieldError(subject: io.reactivex.rxjava3.subjects.BehaviorSubject<com.evneren.master4d.util.ValidateModel>, errors: List<String>?) {
    if (!errors.isNullOrEmpty()) subject.onNext(ValidationUtils.createValidateModel(false, errors.first(), null, 4))
}
