package app.viewmodel

import app.dispatch.ActionDispatcher
import app.events.WalletViewModel
import app.events.WithdrawViewModel
import app.rx.disposables.DisposeState
import app.rx.single.CreateSingle
import io.reactivex.rxjava3.subjects.PublishSubject as EventSubject
import app.rx.util.nullValueError
import app.ui3.BaseBindingFragment
import app.ui3.DisplayState
import app.util.createValidateModel
import com.evneren.master4d.base.BaseApplication
import com.evneren.master4d.server.response.ErrorInfo

/**
 * kind picks the action; target and value are cast per branch, so a mismatched type throws
 * ClassCastException.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = target as SettingViewModel
                viewModel.displayState.onNext(DisplayState.SUCCESS)
                // The session is cleared before logoutSuccess fires, so listeners see the
                // logged-out state.
                viewModel.sessionManager.clearSession()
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
                // Amount validation shows only when handleError returns true and the error lists
                // amount messages; the first message is shown.
                if (viewModel.handleError(info, true)) {
                    val amount = info.error?.amount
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
                // Registers a kind 6 ActionDispatcher bound to the fragment's applicationEvent
                // subject.
                application.addCallback(ActionDispatcher(subject, 6))
                return Unit
            }
            4 -> {
                val emitter = target as CreateSingle.Emitter
                val result = value as Boolean?
                val observer = emitter.observer
                if (emitter.get() !== DisposeState.DISPOSED) {
                    // Marks the emitter as disposed so the result is delivered only once
                    val previous = emitter.getAndSet(DisposeState.DISPOSED)
                    if (previous !== DisposeState.DISPOSED) {
                        try {
                            // A null result becomes onError, never onSuccess(null).
                            if (result == null) {
                                observer.onError(nullValueError("onSuccess called with a null value."))
                            } else {
                                observer.onSuccess(result)
                            }
                        } finally {
                            // Disposes the previous state even when the observer throws.
                            previous?.dispose()
                        }
                    }
                }
                return Unit
            }
            else -> {
                // Any kind above 4 treats target as a Unit event subject.
                @Suppress("UNCHECKED_CAST")
                (target as EventSubject<Unit>).onNext(Unit)
                return Unit
            }
        }
    }
}
