/*
 * Backs the Bet 3 screen, where a bet is typed as an order string and checked before it is placed.
 * It fetches the wallet balance, and setupInput sends each screen input to a numbered consumer or
 * a small inline lambda. Those consumers fill the subjects that Output and Event expose to the
 * activity. BalanceUpdater writes to the IntentEventBus that this class also reads, so the
 * WALLET_BALANCE signal from this screen's own fetch reaches ConfigAndDialogHandler.
 */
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
import app.util.LifecycleCancelObserver
import app.auth.SwitchConsumer
import app.events.CallbackDispatcher
import app.events.ConfigAndDialogHandler
import app.events.EventConsumer
import app.events.ResultDispatcher
import app.events.SuccessDispatcher
import app.login.EventConsumer as LoginEventConsumer
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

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

    /**
     * Nullable because the formatter can return null; checkOrderText turns null into an empty
     * string.
     */
    val totalText = LiveDataFactory.create<String?>()
    val loadingFlag = LiveDataFactory.createDefault(false)
    /**
     * Set from the ABS switch by BetThreeActionConsumer action 1 and shown back as absChecked; it
     * starts unchecked.
     */
    val confirmFlag = LiveDataFactory.createDefault(false)

    /**
     * silent skips the loading indicator and is also passed to BalanceUpdater as isRefresh, so a
     * silent fetch resets the check-order total to a formatted zero. Each request gets its own
     * random tag as the subscription's unique tag, and failures go to error callback 9 without
     * swallowing app errors.
     */
    fun fetchWallet(silent: Boolean) {
        if (!silent) loadStatus.onNext(DisplayState.DISPLAY_LOADING)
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

    // ═══════════════════════════════════════════════════════════════════════════
    // Screen wiring as BetThreeActivity names it: each input goes to the numbered consumer
    // that handles it, and the outputs are the subjects those consumers fill.
    // ═══════════════════════════════════════════════════════════════════════════

    interface Input {
        fun activityLifecycle(): LifecycleCancelObserver
        fun onCreate(): Observable<Unit>
        fun onResume(): Observable<Unit>
        fun onRefresh(): Observable<Unit>
        fun howToBetClick(): Observable<Unit>
        fun keyboardVisible(): Observable<Boolean>
        fun buyClick(): Observable<String>
        fun clearClick(): Observable<Unit>
        fun keyboardToggleClick(): Observable<Unit>
        fun refreshClick(): Observable<Unit>
        fun checkOrderClick(): Observable<String>
        fun absSwitchClick(): Observable<Boolean>
        fun backClick(): Observable<Unit>
    }

    inner class Output {
        // The clear key resets the order to its "D" prefix
        val inputText: Observable<String> get() = toastEvent
        val clearInput: Observable<Unit> get() = dismissEvent
        val absChecked: Observable<Boolean> get() = confirmFlag
        // Also hidden by the collapse key and while a bet is being placed
        val keyboardVisible: Observable<Boolean> get() = showDialogEvent
        // The check-order result (the double amount)
        val checkOrderText: Observable<String> get() = totalText.map { it.orEmpty() }
        val balanceText: Observable<String> get() = this@BetThreeViewModel.balanceText
        // Pools with a 3pm draw offer the ABS option
        val absVisible: Observable<Boolean> get() = loadingFlag
    }

    inner class Event {
        // The cursor goes after the text the view model sets
        val inputSelection: Observable<Int> get() = toastEvent.map { it.length }
        val showMessage: Observable<String> get() = messageEvent
        val placeBetSuccess: Observable<BetTwoData> get() = betTwoEvent
        val finishActivity: Observable<Unit> get() = finishEvent
        val openHowToBet: Observable<Unit> get() = howToBetEvent
    }

    val finishEvent = LiveDataFactory.createEvent<Unit>()
    val howToBetEvent = LiveDataFactory.createEvent<Unit>()
    val messageEvent = LiveDataFactory.createEvent<String>()
    // Filled by HomeCallbackDispatcher when place-bet-two succeeds
    val betResult get() = betTwoEvent
    /**
     * Looked up on each access rather than stored in the view model.
     */
    val analytics: FirebaseAnalytics get() = FirebaseAnalytics.getInstance(getApplication())

    fun getOutput() = Output()
    fun getEvent() = Event()

    /**
     * The lifecycle observer goes to uiState before the inputs are subscribed.
     */
    fun setupInput(input: Input) {
        uiState.onNext(input.activityLifecycle())
        input.onCreate() subscribeLight BetThreeActionConsumer(this, 0)
        // Creation and refresh share action 0, so both reload the pool list and silently fetch the
        // wallet.
        input.onRefresh() subscribeLight BetThreeActionConsumer(this, 0)
        input.refreshClick() subscribeLight LoginEventConsumer(this, 7)
        input.howToBetClick() subscribeLight Consumer { howToBetEvent.onNext(Unit) }
        // Keyboard visibility reported by the view is fed straight back out as keyboardVisible.
        input.keyboardVisible() subscribeLight Consumer { showDialogEvent.onNext(it) }
        input.keyboardToggleClick() subscribeLight CallbackDispatcher(this, 13)
        input.clearClick() subscribeLight ResultDispatcher(this, 6)
        input.absSwitchClick() subscribeLight BetThreeActionConsumer(this, 1)
        // check-order, then place-bet-two with bet type 2
        input.checkOrderClick() subscribeLight SwitchConsumer(this, 6)
        input.buyClick() subscribeLight SuccessDispatcher(this, 9)
        input.backClick() subscribeLight EventConsumer(this, 11)
        // BalanceUpdater posts WALLET_BALANCE to this same bus, so this handler also receives the
        // screen's own balance updates.
        signalManager.events subscribeLight ConfigAndDialogHandler(this, 11)
    }
}
