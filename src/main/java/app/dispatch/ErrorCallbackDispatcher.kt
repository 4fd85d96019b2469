/*
 * Routes a callback value to a view-model handler chosen by the integer kind. Kinds 0 to 5 pass an
 * ErrorInfo to a screen's handleError with true. Kind 6 takes an OTP send response and kind 7
 * takes master data. Any other kind handles bet errors and builds a message for display. Both the
 * target and the value are cast without checks, so a kind paired with the wrong view model or
 * value type throws ClassCastException.
 */
package app.dispatch

import app.auth.RegisterViewModel as OtpViewModel
import app.auth.RegisterViewModel
import app.auth.SplashViewModel
import app.ui3.BaseViewModel
import app.bet.BetThreeViewModel as BetViewModel
import app.events.HistoryViewModel
import app.gson.GsonProvider
import app.rebet.ReBetViewModel
import app.viewmodel.PackageSelectionViewModel as WalletListViewModel
import app.events.WalletViewModel
import com.evneren.master4d.server.response.ErrorInfo
import com.evneren.master4d.server.response.JsonMasterData
import com.evneren.master4d.server.response.JsonRegisterSendOtp

/**
 * Handles errors and results for the view model held in [target]; [kind] selects which handler runs.
 */
class ErrorCallbackDispatcher(val target: BaseViewModel, val kind: Int) : Function1<Any?, Unit> {

    /**
     * The value's runtime type must match the kind: ErrorInfo for kinds 0 to 5 and the default
     * branch, JsonRegisterSendOtp for 6, JsonMasterData for 7.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val info = value as ErrorInfo
                (target as HomeViewModel).handleError(info, true)
            }
            1 -> {
                val info = value as ErrorInfo
                (target as WalletViewModel).handleError(info, true)
            }
            2 -> {
                val info = value as ErrorInfo
                (target as WalletListViewModel).handleError(info, true)
            }
            3 -> {
                val info = value as ErrorInfo
                (target as HistoryViewModel).handleError(info, true)
            }
            4 -> {
                val info = value as ErrorInfo
                (target as ReBetViewModel).handleError(info, true)
            }
            5 -> {
                val info = value as ErrorInfo
                (target as RegisterViewModel).handleError(info, true)
            }
            6 -> {
                val viewModel = target as OtpViewModel
                val otp = value as JsonRegisterSendOtp
                // A missing data or verifyPrefix skips this emission, but the countdown below
                // still starts.
                otp.data?.verifyPrefix?.let { viewModel.verifyPrefix.onNext(it) }
                // The timer starts only if the countDownTimer subject currently holds a timer.
                viewModel.countDownTimer.value?.start()
            }
            7 -> {
                val viewModel = target as SplashViewModel
                val masterData = value as JsonMasterData
                masterData.data?.let {
                    // Null data leaves the stored "MASTER_DATA_COVER" entry unchanged, and the
                    // currency check below still runs.
                    viewModel.sessionManager.preferences.put(GsonProvider.getGson().toJson(it), "MASTER_DATA_COVER")
                }
                // Exactly one of two signals fires: currencyMissing when no currency is stored,
                // otherwise masterDataReady.
                if (viewModel.sessionManager.currentCurrency() == null) {
                    viewModel.currencyMissing.onNext(Unit)
                } else {
                    viewModel.masterDataReady.onNext(Unit)
                }
            }
            else -> {
                val viewModel = target as BetViewModel
                val info = value as ErrorInfo
                // This handler is called with false, and a message is built only when it returns
                // true.
                if (viewModel.handleError(info, false)) {
                    // Join the first message of each error group, one per line
                    var message = ""
                    if (!info.error?.productId.isNullOrEmpty()) {
                        message = "${info.error?.productId?.firstOrNull()}\n"
                    }
                    if (!info.error?.provider.isNullOrEmpty()) {
                        message = "$message${info.error?.provider?.firstOrNull()}\n"
                    }
                    // For example, productId ["A"], empty provider and general ["C"] give "A\nC".
                    // The general line has no trailing newline, and if all three groups are empty,
                    // an empty string is emitted.
                    if (!info.error?.general.isNullOrEmpty()) {
                        message = "$message${info.error?.general?.firstOrNull()}"
                    }
                    viewModel.errorMessage.onNext(message)
                }
            }
        }
    }
}
