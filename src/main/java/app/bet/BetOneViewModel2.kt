/*
 * Backs the Bet 1 confirmation screen. It holds the place-bet request, its rounds and the images
 * of the selected pools, and works out the total charge and the balance left. setupInput sends
 * each screen input to a numbered consumer that fills these subjects, and Output and Event expose
 * them to the activity as observables. updateRemainingBalance reads the rounds and the request as
 * they stand when called, so it has to run again after either changes.
 */
package app.bet

import android.app.Application
import com.evneren.master4d.server.body.CustomPlaceBetParam
import com.evneren.master4d.server.response.AData
import com.evneren.master4d.server.response.BetCover
import com.evneren.master4d.server.response.Pool
import com.evneren.master4d.server.response.RoundData
import app.ui3.BaseViewModel
import app.repository.BetRepository
import app.util.LiveDataFactory
import app.helpers.AppsFlyerManager
import app.helpers.IntentEventBus
import app.helpers.SessionManager
import app.util.LifecycleCancelObserver
import app.auth.SwitchConsumer
import app.events.CallbackDispatcher
import app.events.CallbackRouter
import app.events.ResultDispatcher
import app.events.SuccessDispatcher
import app.login.EventConsumer as LoginEventConsumer
import io.reactivex.rxjava3.core.Observable

/**
 * The other name resolves to this class, so code using BetOneViewModel2 gets the confirmation view
 * model.
 */
typealias BetOneViewModel2 = BetOneConfirmationViewModel

class BetOneConfirmationViewModel(
    application: Application,
    val repo : BetRepository,
    val sessionManager: SessionManager,
    val appsFlyerManager: AppsFlyerManager,
    val signalManager: IntentEventBus,
): BaseViewModel(application) {

    override fun getScreenName(): String = "bet_one_confirmation"

    val customBetParam = LiveDataFactory.create<CustomPlaceBetParam>()

    val roundList = LiveDataFactory.createDefault<ArrayList<RoundData>>(arrayListOf())

    init {
        // created but never kept
        LiveDataFactory.create<ArrayList<Pool>>()
    }

    val selectedRoundList = LiveDataFactory.createDefault<ArrayList<String>>(arrayListOf())

    val remainingBalance = LiveDataFactory.create<Double>() // 结余余额

    val totalBalance = LiveDataFactory.createDefault<Double>(0.0)

    val dialogEvent = LiveDataFactory.createEvent<AData>()
    val loadingEvent = LiveDataFactory.createEvent<Int?>()
    val confirmEvent = LiveDataFactory.createEvent<Unit?>()
    val betOneEvent = LiveDataFactory.createEvent<BetCover?>()

    /**
     * Each round is charged once per selected pool: subtotals 6.0 and 4.0 with 3 pools give a
     * total of 30.0, and a balance of 100.0 leaves 70.0. With no user info or balance, the
     * remaining balance shows 0.0 while the total is still published.
     */
    fun updateRemainingBalance() {
        val balance = sessionManager.userInfo?.balance?.toDouble()
        val totalBetAmount = (roundList.value ?: arrayListOf()).sumOf { it?.subTotal?.toDouble() ?: 0.0 }
        // With no request or pool list, the pool count is 0, so the total is 0 and the remaining
        // balance equals the full balance.
        val betCount = customBetParam.value?.poolSide?.size ?: 0

        val remain = balance?.minus(totalBetAmount * betCount)

        remainingBalance.onNext(remain ?: 0.0)
        totalBalance.onNext(totalBetAmount * betCount)
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Screen wiring as BetOneConfirmationActivity names it: each input goes to the numbered
    // consumer that handles it, and the outputs are the subjects those consumers fill.
    // ═══════════════════════════════════════════════════════════════════════════

    interface Input {
        fun activityLifecycle(): LifecycleCancelObserver
        fun getPlaceBetParam(): Observable<CustomPlaceBetParam>
        fun onCreate(): Observable<Unit>
        fun selectedRoundClick(): Observable<Int>
        fun selectedDateClick(): Observable<Int>
        fun selectedPoolClick(): Observable<Int>
        fun confirmButtonClick(): Observable<Unit>
        fun confirmClick(): Observable<Int>
    }

    /**
     * Each property is a getter, so subjects declared later in the class, such as betDateMessage,
     * are read only when the activity asks for them after construction.
     */
    inner class Output {
        val dateText: Observable<String> get() = betDateMessage
        // The image of each selected pool
        val poolList: Observable<ArrayList<String>> get() = selectedRoundList
        val betNumberList: Observable<ArrayList<RoundData>> get() = roundList
        // The amount charged: every round once per selected pool
        val totalAmount: Observable<Double> get() = totalBalance
        val remainingBalance: Observable<Double> get() = this@BetOneConfirmationViewModel.remainingBalance
    }

    inner class Event {
        // Editing a number goes back to Bet 1 (BET_ONE_EDIT_NUMBER is sent first)
        val finishActivity: Observable<Unit> get() = confirmEvent.map { }
        val showMessage: Observable<String> get() = poolDateExceedAlert.map { getApplication<Application>().getString(it) }
        /**
         * Only values that are BetCover instances pass through.
         */
        val placeBetSuccess: Observable<BetCover> get() = betOneEvent.ofType(BetCover::class.java)
        /**
         * The Int carried by the loading event is dropped; only the signal reaches the view.
         */
        val refreshPool: Observable<Unit> get() = loadingEvent.map { }
        // A round's A1–A6/ABC amounts, shown in ADataDialogFragment
        val showAData: Observable<AData> get() = dialogEvent
    }

    val betDateMessage = LiveDataFactory.create<String>()
    val poolDateExceedAlert = LiveDataFactory.createEvent<Int>()
    // Filled by BetOnePlaceBetHandler when place-bet succeeds
    val betResultEvent get() = betOneEvent

    fun getOutput() = Output()
    fun getEvent() = Event()

    /**
     * The lifecycle observer is pushed to uiState before any input is subscribed.
     */
    fun setupInput(input: Input) {
        uiState.onNext(input.activityLifecycle())
        input.getPlaceBetParam() subscribeLight SuccessDispatcher(this, 8)
        input.onCreate() subscribeLight ResultDispatcher(this, 9)
        input.selectedRoundClick() subscribeLight LoginEventConsumer(this, 6)
        input.selectedPoolClick() subscribeLight CallbackDispatcher(this, 12)
        input.confirmClick() subscribeLight SwitchConsumer(this, 5)
        // place-bet; a pool whose draw date has passed blocks it
        input.confirmButtonClick() subscribeLight CallbackRouter(this, 15)
    }
}
