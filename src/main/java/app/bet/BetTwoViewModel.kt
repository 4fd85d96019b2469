/*
 * Keeps the state of a multi-row bet entry screen in Rx subjects: bets is the row list,
 * selectedIndex is the focused row, and the other subjects drive keyboards, buttons and messages.
 * Typing goes through onNumberInput into setBetValue. updateInputState then reads the focused
 * row's first characters and publishes the matching keyboard and button state, while nextRow and
 * selectRow move focus and can grow the list. submitBets joins the non-empty rows with newlines
 * into betSummary and, when more than two rows are filled, calls the check-order or the place-bet
 * endpoint. The wrappers at the end map screen events onto numbered consumers and existing
 * subjects.
 */
package app.bet

import android.app.Application
import app.adapter.ActionHandler
import app.callbacks.DispatchCallback
import app.dispatch.ApiResultHandler
import app.dispatch.CallbackDispatcher2
import app.helpers.AppsFlyerManager
import app.helpers.IntentEventBus
import app.helpers.SessionManager
import app.network2.ApiClient
import app.repository.BetRepository
import app.repository.WalletRepository
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import app.viewmodel.ResponseDispatcher
import api.BetApi
import com.evneren.master4d.R
import com.evneren.master4d.module.bet.model.BetTwoModel
import com.evneren.master4d.module.bet.model.BetTwoSelectedIndexModel
import com.evneren.master4d.server.body.CheckOrderParam
import com.evneren.master4d.server.body.PlaceBetTwoParam
import com.evneren.master4d.server.response.BetTwoData
import com.evneren.master4d.server.response.LotteryPool

class BetTwoViewModel(
    application: Application,
    val betRepository: BetRepository,
    val walletRepository: WalletRepository,
    val sessionManager: SessionManager,
    val appsFlyerManager: AppsFlyerManager,
    val signalManager: IntentEventBus
) : BaseViewModel(application) {

    @get:JvmName("screenNameValue")
    val screenName: String = "bet_two"
    val balanceText = LiveDataFactory.create<String>()
    val currencyText = LiveDataFactory.create<String>()
    /**
     * -1 means no row has focus. submitBets clears focus with selectRow(-1), and updateInputState
     * then disables both buttons.
     */
    val selectedIndex = LiveDataFactory.createDefault<Int>(-1)
    val selectedItem = LiveDataFactory.create<BetTwoSelectedIndexModel>()
    val addedBet = LiveDataFactory.create<BetTwoModel>()
    /**
     * setBetValue and nextRow change this list in place, and only nextRow re-emits it with onNext.
     */
    val bets = LiveDataFactory.createDefault(arrayListOf<BetTwoModel>())
    val inputText = LiveDataFactory.create<String>()
    val betSummary = LiveDataFactory.create<String>()
    val lastIndex = LiveDataFactory.create<Int>()
    val isEditing = LiveDataFactory.createDefault(false)
    val isQuickBet = LiveDataFactory.createDefault(false)
    val hashSelected = LiveDataFactory.create<Unit>()
    val nonHashEvent = LiveDataFactory.create<Unit>()
    val emptyEvent = LiveDataFactory.create<Unit>()
    val lotteryPools = LiveDataFactory.create<ArrayList<LotteryPool>>()
    /**
     * These two also serve as keyboard visibility streams: addEnabled feeds betTwoKeyboardVisible,
     * and removeEnabled is providerKeyboardVisible.
     */
    val addEnabled = LiveDataFactory.createPublish<Boolean>()
    val removeEnabled = LiveDataFactory.createPublish<Boolean>()
    val submitEvent = LiveDataFactory.createPublish<Unit>()
    val betResult = LiveDataFactory.createPublish<BetTwoData>()
    val betSuccessEvent = LiveDataFactory.createPublish<Unit>()
    val doubleAmountText = LiveDataFactory.create<String>()
    val betTwoKeyboardCollapse = LiveDataFactory.createPublish<Boolean>()

    override fun getScreenName(): String = screenName

    /**
     * Moves focus to the next row. From index 49 on, it can also append a row. Example: with 50
     * filled rows and row 49 focused, pos clamps to 49, no neighbour is empty and current is the
     * last index, so row 50 is added empty, announced on addedBet and selected.
     */
    fun nextRow() {
        if (selectedIndex.value == null) return

        val current = checkNotNull(selectedIndex.value)

        if (current > 48) {
            val input = bets.value?.get(current)?.input
            // current is above 48 here, so current - 1 is never a negative index.
            val prevInput = bets.value?.get(current - 1)?.input
            var pos = current + 1
            // pos is clamped to the last index, so the look-ahead never reads past the end of the
            // list.
            if (pos >= (bets.value?.size?.minus(1) ?: 0)) {
                pos = bets.value?.size?.minus(1) ?: 0
            }

            val nextIndex = bets.value?.get(pos)?.input
            val lastIndex = bets.value?.size?.minus(1) ?: 0
            val lastIndex1 =  bets.value?.get(lastIndex)?.input


            // If the current, previous or next row is empty, focus steps one row at a time.
            // selectRow then redirects to the first empty row if the row before the target is
            // still empty.
            if ((input != null && input.isEmpty()) || (prevInput != null && prevInput.isEmpty()) || (nextIndex != null && nextIndex.isEmpty())) {
                val index = checkNotNull(selectedIndex.value)
                selectRow(index + 1)
            } else if (current == (bets.value?.size?.minus(1) ?: 0) || (lastIndex1 != null  && lastIndex1.isEmpty())) {
                bets.value?.add(BetTwoModel(bets.value?.size, ""))
                bets.value?.let {
                    // The size is read before the add at one point and after it here, and both
                    // times it gives the new row's index.
                    val newBet = BetTwoModel(bets.value?.size?.minus(1), "")
                    addedBet.onNext(newBet)
                    bets.onNext(it)
                    this.lastIndex.onNext(bets.value?.size?.minus(1) ?: 0)
                    selectRow(bets.value?.size?.minus(1) ?: 0)
                }
            } else {
                selectRow(lastIndex)
            }

            // Refreshes the keyboard and button state for whichever row ended up focused.
            updateInputState(true)
        } else {
            val index = checkNotNull(selectedIndex.value)
            selectRow(index + 1)
            updateInputState(true)
        }
    }

    /**
     * A false showCurrency also shows the loading state. The same random tag is passed as the
     * request's timeout tag and as the subscription's unique tag. Success goes to
     * WalletBalanceHandler, and errors go to CallbackDispatcher2 with code 9.
     */
    fun fetchWalletBalance(showCurrency: Boolean) {
        if (!showCurrency) {
            loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        }
        val tag = generateRandomTag()

        walletRepository.getWalletBalance(walletId = 0, timeoutTag = tag).subscribeWithCallback(
            onSuccess = WalletBalanceHandler(showCurrency, this),
            onError = CallbackDispatcher2(this, 9),
            swallowAppError = false,
            uniqueTag = tag
        )
    }

    /**
     * Does nothing when no row has focus. Clearing row 0 writes "D" and clearing row 1 writes "#",
     * so this path never leaves those rows empty. Any other row takes the input as it is, and
     * addedBet fires whenever the input is empty.
     */
    fun onNumberInput(input: String) {
        selectedIndex.value?.let { index ->
            when {
                index == 0 && input.isEmpty() -> setBetValue("D", index, true)
                index == 1 && input.isEmpty() -> setBetValue("#", index, true)
                else -> setBetValue(input, index, input.isEmpty())
            }
            updateInputState(true)
        }
    }

    /**
     * Rows with null or empty input are dropped, and the rest are joined with "\n" with no
     * trailing newline. For example, rows "A", "", "B", "C" give "A\nB\nC" with validCount 3,
     * which passes the more-than-two check.
     */
    fun submitBets(isCheckOrder : Boolean) {
        val validBets = ArrayList<BetTwoModel>().apply {
            bets.value?.forEach {
                if (!it?.input.isNullOrEmpty()) {
                    add(it)
                }
            }
        }

        var fullString = ""
        var validCount = 0

        validBets.forEachIndexed { index, bet ->
            bet.input?.let {
                if (it.isNotEmpty()) {
                    validCount++
                    fullString = if (index == validBets.size - 1) {
                        "$fullString$it"
                    } else {
                        "$fullString$it\n"
                    }
                }
            }
        }

        betSummary.onNext(fullString)

        // With fewer than three filled rows, only an error is shown, although betSummary has
        // already been emitted.
        if (validCount > 2) {
            // Check-order sends betSummary as order through a BetApi service built with the tag
            // and 60. The response goes to ResponseDispatcher with code 6, and errors go to
            // DispatchCallback with code 10.
            if (isCheckOrder) {
                loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                val tag = generateRandomTag()

                // Focus is cleared before the request. Because selectRow(-1) sets the index to -1,
                // updateInputState takes its branch that disables both buttons.
                selectRow(-1)
                updateInputState(false)
                (ApiClient.createService(BetApi::class.java, tag, 60L)).checkOrder(CheckOrderParam(null).apply {
                        order = betSummary.value
                    }).subscribeWithCallback(
                    { ResponseDispatcher(this, 6)(it) },
                    DispatchCallback(this, 10),
                    false,
                    tag
                )
            } else {
                loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                val tag = generateRandomTag()

                selectRow(-1)
                updateInputState(false)
                // The place-bet body carries betSummary as customRoundData, betType 1 and the
                // quick-bet flag. The same param object goes to ActionHandler on success, and
                // errors go to ApiResultHandler with code 9.
                val param = PlaceBetTwoParam(null, null, null).apply {
                    customRoundData = betSummary.value
                    betType = 1
                    isABSThreePM = isQuickBet.value
                }
                (ApiClient.createService(BetApi::class.java, tag, 180L)).placeBetTwo(param).subscribeWithCallback(
                    { ActionHandler(3, this, param)(it) },
                    { ApiResultHandler(this, 9)(it) },
                    true,
                    tag
                )
            }
        } else {
            errorMessageId.onNext(R.string.please_fill_in_all_input)
        }
    }

    /**
     * Sets keyboard and button state from the focused row's text. A row starting with "#" enables
     * remove and disables add. In quick-bet mode such a row always emits hashSelected. Otherwise
     * the second character decides: G, N, L or Y emit hashSelected, any other character emits
     * nonHashEvent, and a lone "#" emits emptyEvent. Any other row emits emptyEvent, enables add
     * and disables remove. triggerKeyboardNext is the value sent to the enabled button, so false
     * turns both off. Nothing is emitted for a null row or null input.
     */
    fun updateInputState(triggerKeyboardNext: Boolean) {
        selectedIndex.value?.let { index ->
            if (index > -1) {
                bets.value?.get(index).let { bet ->
                    bet?.input?.let { input ->
                        if (input.isNotEmpty()) {
                            val first = input.substring(0, 1)
                            if (first == "#") {
                                if (isQuickBet.value == true) {
                                    hashSelected.onNext(Unit)
                                    removeEnabled.onNext(triggerKeyboardNext)
                                    addEnabled.onNext(false)
                                    // return@let leaves the input lambda, which skips the non-hash
                                    // emissions at its end.
                                    return@let
                                } else {
                                    if (input.length > 1) {
                                        val second = input.substring(1, 2)
                                        if (second == "G" || second == "N" || second == "L" || second == "Y") {
                                            hashSelected.onNext(Unit)
                                        } else {
                                            nonHashEvent.onNext(Unit)
                                        }
                                    } else {
                                        emptyEvent.onNext(Unit)
                                    }
                                    removeEnabled.onNext(triggerKeyboardNext)
                                    addEnabled.onNext(false)
                                    return@let
                                }
                            }
                        }
                        emptyEvent.onNext(Unit)
                        addEnabled.onNext(triggerKeyboardNext)
                        removeEnabled.onNext(false)
                    }
                }
            } else {
                addEnabled.onNext(false)
                removeEnabled.onNext(false)
            }
        }
    }

    /**
     * Replaces the row at index with a fresh BetTwoModel. The index must already exist in bets,
     * because ArrayList.set does not grow the list. isAdd only decides whether addedBet also
     * announces the row.
     */
    fun setBetValue(input: String, index: Int, isAdd: Boolean) {
        if (isAdd) {
            val model = BetTwoModel(index, input)
            addedBet.onNext(model)
        }
        bets.value?.set(index, BetTwoModel(index, input))
    }

    /**
     * Accepts -1 and 0 directly. For any other index, if the row before it is empty, an error is
     * shown and focus goes to the first empty row instead. For example, rows "a", "", "" with
     * index 2 redirect to 1.
     */
    fun selectRow(index: Int) {
        if (index != -1 && index != 0) {
            // This local shadows the property, so the subject is reached as this.selectedIndex.
            var selectedIndex = -1
            var i = 0
            for (b in checkNotNull(this.bets.value)) {
                if (b?.input?.isEmpty() == true) {
                    selectedIndex = i
                    break
                }

                i++
            }

            if (bets.value?.get(index - 1)?.input?.isEmpty() == true) {
                errorMessageId.onNext(R.string.please_key_in_previous_row_details)
                this.selectedIndex.onNext(selectedIndex)
            } else {
                this.selectedIndex.onNext(index)
            }
        } else {
            selectedIndex.onNext(index)
        }

        // selectedItem pairs the current row count with the index actually chosen, which can
        // differ from the one requested.
        selectedItem.onNext(
            BetTwoSelectedIndexModel(
                bets.value?.size,
                selectedIndex.value
            )
        )
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Inputs and outputs as BetTwoActivity names them; each runs the job of the numbered
    // consumer that handles it (BetTwoFilterConsumer, BetTwoIndexConsumer, BetTwoIntConsumer,
    // BetTwoListConsumer, BetTwoSubmitConsumer, BetTwoTextConsumer)
    // ═══════════════════════════════════════════════════════════════════════════

    val disposeBagSubject get() = uiState
    /**
     * Aliases that expose base and injected members under the names the screen binds to.
     */
    val eventBus get() = signalManager
    val toastMessage get() = infoMessage

    val clearInputEvent = LiveDataFactory.createPublish<Unit>()
    val hideKeyboardEvent = LiveDataFactory.createPublish<Unit>()
    val openHowToBetEvent = LiveDataFactory.createPublish<Unit>()
    val finishEvent = LiveDataFactory.createPublish<Unit>()
    val clearFocusEvent = LiveDataFactory.createPublish<Unit>()

    // The bet-two keyboard serves rows that do not start with "#", the provider keyboard the "#" rows
    val betTwoKeyboardVisible: io.reactivex.rxjava3.core.Observable<Boolean>
        get() = io.reactivex.rxjava3.core.Observable.merge(addEnabled, betTwoKeyboardCollapse)
    val providerKeyboardVisible get() = removeEnabled
    /**
     * Maps each emission of bets to the row texts, turning null rows or inputs into empty strings.
     */
    val inputTextList get() = bets.map { list -> list.map { it?.input.orEmpty() } }
    val selectedPosition get() = selectedIndex
    val absChecked get() = isQuickBet
    // The check-order result: the double amount, shown once an order has been checked
    val orderCount get() = doubleAmountText
    /**
     * True for any non-empty doubleAmountText emission.
     */
    val checkOrderVisible get() = doubleAmountText.map { it.isNotEmpty() }
    // submitBets checks the rows itself, so buying and clearing stay available
    val buyButtonEnabled: io.reactivex.rxjava3.core.Observable<Boolean> get() = io.reactivex.rxjava3.core.Observable.just(true)
    val clearButtonEnabled get() = buyButtonEnabled
    // The ABS (3PM) card shows when the pool list has a 3PM pool (has_3pm_pool)
    val absCardVisible get() = isEditing

    /**
     * Each call builds a fresh consumer bound to this view model with a fixed action code and
     * passes it the value.
     */
    fun onIntentString(text: String) = BetTwoFilterConsumer(this, 0).accept(text)
    fun onLoad() = BetTwoSubmitConsumer(this, 1).accept(Unit)
    fun onPositionSelected(position: Int) = BetTwoIndexConsumer(this, 1).accept(position)
    fun onInputText(text: String) = BetTwoTextConsumer(this, 1).accept(text)
    fun onHowToBetClick() = openHowToBetEvent.onNext(Unit)
    fun onNumberSelected(index: Int) = BetTwoIntConsumer(this, 0).accept(index)
    fun onClearClick() = onClear()
    /**
     * clearInputEvent fires only after the consumer with code 0 has run.
     */
    fun onClear() {
        BetTwoListConsumer(this, 0).accept(Unit)
        clearInputEvent.onNext(Unit)
    }
    /**
     * Runs the submit consumer with code 0, then emits the hide-keyboard and clear-focus events in
     * that order.
     */
    fun onBackPressed() {
        BetTwoSubmitConsumer(this, 0).accept(Unit)
        hideKeyboardEvent.onNext(Unit)
        clearFocusEvent.onNext(Unit)
    }
    fun onBuyClick() = BetTwoTextConsumer(this, 0).accept(Unit)
    /**
     * Refresh passes false, so it shows the loading state and leaves currencyText unchanged.
     */
    fun onRefreshClick() = fetchWalletBalance(false)
    /**
     * Check-order reuses submitBets, so it needs the same three filled rows.
     */
    fun onCheckOrderClick() = submitBets(true)
    fun onAbsChecked(checked: Boolean) = BetTwoFilterConsumer(this, 1).accept(checked)
    fun onBackClick() = finishEvent.onNext(Unit)
    /**
     * The annotation only silences unchecked-cast warnings, and the pair is passed on as it is.
     */
    @Suppress("UNCHECKED_CAST")
    fun onEvent(event: Pair<String?, android.content.Intent?>) = BetTwoListConsumer(this, 1).accept(event)

    /** The formatted wallet balance shown on the screen. */
    val balance get() = balanceText
}
