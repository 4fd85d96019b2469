package app.bet

import app.viewmodel.CallbackDispatcher2 as ErrorCallback
import android.app.Application
import com.evneren.master4d.server.response.BetTwoData
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.repository.BetRepository
import app.repository.WalletRepository
import app.util.LiveDataFactory
import app.helpers.IntentEventBus
import app.helpers.SessionManager

class BetThreeViewModel(
    application: Application,
    val betRepo: BetRepository,
    val walletRepo: WalletRepository,
    val sessionManager: SessionManager,
    val signalManager: IntentEventBus,
) : BaseViewModel(application) {

    override fun getScreenName(): String = "bet_three"

    val balanceText = LiveDataFactory.create<String>()
    val dismissEvent = LiveDataFactory.createEvent<Unit>()
    val showDialogEvent = LiveDataFactory.createEvent<Boolean>()
    val toastEvent = LiveDataFactory.createEvent<String>()
    val betTwoEvent = LiveDataFactory.createEvent<BetTwoData>()

    val totalText = LiveDataFactory.create<String?>()
    val loadingFlag = LiveDataFactory.createDefault(false)
    val confirmFlag = LiveDataFactory.createDefault(false)

    /**
     * silent only controls DISPLAY_LOADING, and the subscription always passes silent = false.
     * silent also goes to BalanceUpdater as isRefresh, so a silent fetch resets the total text to
     * zero.
     */
    fun fetchWallet(silent: Boolean) {
        if (!silent) loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        // Each call gets a fresh tag that ties the request to its subscription.
        val tag = BaseViewModel.generateRandomTag()
        val out = walletRepo.getWalletBalance(0, tag)
        val failureCallback = ErrorCallback(this, 9)
        val successCallback = BalanceUpdater(silent, this)
        out.subscribeWithCallback(
            onSuccess = successCallback,
            onError = { failureCallback(it) },
            swallowAppError = false,
            uniqueTag = tag,
        )
    }
}
