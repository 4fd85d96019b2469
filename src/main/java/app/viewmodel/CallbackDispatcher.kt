/*
 * Runs a one-argument callback for one of several screens, casting the target by kind and always
 * returning Unit. Kinds 0 to 2 finish a logout or pass an ErrorInfo to the wallet or withdraw view
 * model. Kind 3 registers an application callback for a fragment, kind 4 completes a Single, and
 * any other kind fires a Unit event on the target subject.
 */
package app.viewmodel

import app.ui3.applicationEvent
import app.ui3.helper
import com.evneren.master4d.base.addCallback
import app.dispatch.ActionDispatcher
import app.events.WalletViewModel
import app.events.WithdrawViewModel
import io.reactivex.rxjava3.subjects.PublishSubject as EventSubject
import app.ui3.BaseBindingFragment
import app.ui3.DisplayState
import app.util.createValidateModel
import com.evneren.master4d.base.BaseApplication
import com.evneren.master4d.server.response.ErrorInfo

class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            // The stored session is cleared before logoutSuccess (also exposed as supportEvent)
            // fires, so anything reacting to it finds the session already gone.
            0 -> {
                val viewModel = target as SettingViewModel
                viewModel.loadStatus.onNext(DisplayState.SUCCESS)
                viewModel.sessionManager.clearPreferences()
                viewModel.logoutSuccess.onNext(Unit)
                return Unit
            }
            1 -> {
                (target as WalletViewModel).handleError(value as ErrorInfo, true)
                return Unit
            }
            2 -> {
                val viewModel = target as WithdrawViewModel
                val info = value as ErrorInfo
                if (viewModel.handleError(info, true)) {
                    val amount = info.error?.amount
                    // The first amount message becomes a failed validation only when handleError
                    // returns true and the error carries a non-empty amount list.
                    if (!amount.isNullOrEmpty()) {
                        viewModel.amountValidation.onNext(
                            createValidateModel(false, info.error?.amount?.firstOrNull())
                        )
                    }
                }
                return Unit
            }
            3 -> {
                val fragment = target as BaseBindingFragment
                val subject = fragment.applicationEvent
                fragment.helper()
                val application = fragment.requireActivity().application as BaseApplication
                application.addCallback(ActionDispatcher(subject, 6))
                return Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val emitter = target as io.reactivex.rxjava3.core.SingleEmitter<Boolean>
                // A Single cannot succeed with null, so a null result becomes an error.
                val result = value as Boolean?
                if (result == null) emitter.onError(NullPointerException("onSuccess called with a null value."))
                else emitter.onSuccess(result)
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as EventSubject<Unit>).onNext(Unit)
                return Unit
            }
        }
    }
}
