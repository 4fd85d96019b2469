/*
 * Holds the form for placing one bet: a number, nine amount fields kept as typed text, the rv, box
 * and ibox button states, and the pools and providers taken from masterData. Keypad input goes
 * through appendDigit, handleNumberPress and dropLastOf. Each change to the number calls
 * updateButtonStates, which sets multiplier from countUniquePermutations and picks the button
 * states from minimumLength; calculateTotal then reads all of these. buildRoundData turns the form
 * into a RoundData and loadRoundData copies one back, while updateBalance charges the saved rounds
 * against the session balance once per selected pool. loadProviderList, updatePoolList and
 * validateBet read masterData and selectedDrawDate, so both must be set before those calls give
 * useful results.
 */
package app.bet

import android.app.Application
import android.os.CountDownTimer

import com.evneren.master4d.base.DialogMessageModel
import com.evneren.master4d.base.PoolProviderModel
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.base.SpinnerProviderModel
import com.evneren.master4d.common.model.Num
import com.evneren.master4d.module.bet.model.BetOneModel
import com.evneren.master4d.module.bet.model.NumberSetModel
import com.evneren.master4d.server.body.CustomPlaceBetParam
import com.evneren.master4d.server.response.AData
import com.evneren.master4d.server.response.BetOneMasterDataCover
import com.evneren.master4d.server.response.BetType
import com.evneren.master4d.server.response.Pool
import com.evneren.master4d.server.response.Provider
import com.evneren.master4d.server.response.RoundData
import com.evneren.master4d.R

import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.helpers.SessionManager
import app.helpers.IntentEventBus
import app.callbacks.DispatchCallback
import app.callbacks.ClickCallback
import app.dispatch.ResponseDispatcher as ApiErrorCallback
import app.network2.ApiClient
import app.util.FormatUtils
import app.util.LiveDataFactory
import api.BetApi
import model.BetSelection
import app.repository.BetRepository
import app.repository.WalletRepository

import java.util.ArrayList
import java.util.HashSet
import kotlin.math.abs

class BetOneViewModel(
    application: Application,
    val betRepo: BetRepository,
    val walletRepo: WalletRepository,
    val sessionManager: SessionManager,
    val signalManager: IntentEventBus
) : BaseViewModel(application) {

    override fun getScreenName() = "bet_one"

    companion object {
        // Keeps an enabled button's state when longPress is set, otherwise drops a selection back to ENABLE
        fun nextState(current: BetSelection?, longPress: Boolean): BetSelection {
            // DISABLE and null map to DISABLE in both modes, so a button that was never enabled
            // stays off whatever longPress is.
            return if (longPress) {
                when (current) {
                    BetSelection.SELECTED -> BetSelection.SELECTED
                    BetSelection.ENABLE -> BetSelection.ENABLE
                    else -> BetSelection.DISABLE
                }
            } else {
                when (current) {
                    BetSelection.SELECTED, BetSelection.ENABLE -> BetSelection.ENABLE
                    else -> BetSelection.DISABLE
                }
            }
        }

        // Number of distinct orderings of the digits in value
        fun countUniquePermutations(value: String): Int {
            // Builds every ordering, duplicates included, and removes the duplicates afterwards.
            // For "1123" that is 24 orderings but 12 distinct ones, and for "1234" it is 24. The
            // list grows as length factorial, so 8 digits already produce 40320 strings. An empty
            // value gives 0, because permute adds nothing when size is 0.
            val permutations = ArrayList<String>()
            val length = value.length
            val chars = CharArray(length)
            for (i in 0 until length) {
                chars[i] = value[i]
            }
            permute(chars, length, permutations)
            return ArrayList(HashSet(permutations)).size
        }

        // Adds every ordering of the first size characters to result, swapping each into the last place in turn
        fun permute(chars: CharArray, size: Int, result: ArrayList<String>) {
            // Only the first size characters are reordered, and each recorded string is the whole
            // array, so characters past size stay fixed in every result.
            if (size == 1) {
                result.add(String(chars))
                return
            }
            for (i in 0 until size) {
                // Swaps position i into the last slot, recurses on the shorter prefix, then swaps
                // back. The swap back restores the array, so each loop pass starts from the order
                // the caller passed in; without it later passes would build on a changed array and
                // skip orderings.
                val last = size - 1
                val first = chars[i]
                chars[i] = chars[last]
                chars[last] = first
                permute(chars, last, result)
                val second = chars[i]
                chars[i] = chars[last]
                chars[last] = second
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // State
    // ═══════════════════════════════════════════════════════════════════════════

    val selectedBetType = LiveDataFactory.create<BetOption>()
    /**
     * Digits of the number being bet. Its length is checked against minimumLength in appendDigit,
     * updateButtonStates and validateBet.
     */
    val numberInput = LiveDataFactory.createDefault("")
    val numberSetModel = LiveDataFactory.create<NumberSetModel>()
    val roundDataList = LiveDataFactory.createDefault(ArrayList<RoundData>())
    val selectedRoundIndex = LiveDataFactory.create<Int>()

    /**
     * These three states are read by calculateTotal and buildRoundData: rv SELECTED doubles the
     * total, and box SELECTED multiplies it by multiplier.
     */
    val rvState = LiveDataFactory.createDefault(BetSelection.DISABLE)
    val boxState = LiveDataFactory.createDefault(BetSelection.DISABLE)
    val iBoxState = LiveDataFactory.createDefault(BetSelection.DISABLE)

    /**
     * Preset button states that updateButtonStates applies instead of ENABLE while
     * isBetModelEnabled is true. A null field leaves that button's current state unchanged.
     */
    val betOneModel = LiveDataFactory.createDefault(BetOneModel(null, null, null))

    val countDownTimer = LiveDataFactory.create<CountDownTimer?>()

    /**
     * Amounts stay as the exact typed text and are only parsed when a total or a check needs a
     * number. An empty string means the field is not filled.
     */
    val bigAmount = LiveDataFactory.createDefault("")
    val smallAmount = LiveDataFactory.createDefault("")
    val a1Amount = LiveDataFactory.createDefault("")
    val a2Amount = LiveDataFactory.createDefault("")
    val a3Amount = LiveDataFactory.createDefault("")
    val a4Amount = LiveDataFactory.createDefault("")
    val a5Amount = LiveDataFactory.createDefault("")
    val a6Amount = LiveDataFactory.createDefault("")
    val abcAmount = LiveDataFactory.createDefault("")

    val totalBetAmount = LiveDataFactory.create<Double>()

    /**
     * Set only by updateButtonStates to the count of distinct orderings of numberInput, for
     * example 12 for "1123".
     */
    val multiplier = LiveDataFactory.createDefault(1)

    val masterData = LiveDataFactory.create<BetOneMasterDataCover?>()

    val selectedDrawDate = LiveDataFactory.create<String?>()

    val poolIndex = LiveDataFactory.create<Int>()
    val selectedProvider = LiveDataFactory.create<Provider?>()

    val providerList = LiveDataFactory.create<ArrayList<Provider>>()
    /**
     * The entries are the same Pool objects held in masterData, so updatePoolList's writes to
     * index and isSelected also change the pools inside masterData.
     */
    val poolList = LiveDataFactory.create<ArrayList<Pool?>>()
    val betCount = LiveDataFactory.create<Int>()

    val numberTypeList = LiveDataFactory.create<ArrayList<Int?>>()

    val lengthLimit = LiveDataFactory.create<Int>()
    val minimumLength = LiveDataFactory.create<Int>()
    val balanceAfterBet = LiveDataFactory.create<Double>()
    val balanceText = LiveDataFactory.create<String?>()
    val isPoolEmpty = LiveDataFactory.createDefault(true)

    val isBetModelEnabled = LiveDataFactory.createDefault(false)

    // One-shot events
    val numberSetVisibleEvent = LiveDataFactory.createEvent<Boolean>()
    val aDataEvent = LiveDataFactory.createEvent<AData>()
    val resetEvent = LiveDataFactory.createEvent<Unit>()
    val positionEvent = LiveDataFactory.createEvent<Int>()
    val refreshEvent = LiveDataFactory.createEvent<Unit>()
    val poolSpinnerEvent = LiveDataFactory.createEvent<SpinnerModel>()
    val numberSpinnerEvent = LiveDataFactory.createEvent<SpinnerModel>()
    val providerSpinnerEvent = LiveDataFactory.createEvent<SpinnerProviderModel>()
    val placeBetEvent = LiveDataFactory.createEvent<CustomPlaceBetParam>()
    val clearInputEvent = LiveDataFactory.createEvent<Unit>()
    val toggleEvent = LiveDataFactory.createEvent<Boolean>()
    val closeEvent = LiveDataFactory.createEvent<Unit>()

    // ═══════════════════════════════════════════════════════════════════════════
    // Balance Update
    // ═══════════════════════════════════════════════════════════════════════════

    fun updateBalance() {
        // With no user info, remaining is null and balanceAfterBet falls back to 0.0.
        val currentBalance = sessionManager.getUserInfo()?.balance?.toDouble()

        val currentPoolCount = poolList.value?.count { it?.isSelected == true } ?: 0

        // Sum of all round subtotals, charged once per selected pool
        val totalAmount = (roundDataList.value ?: arrayListOf())
            .sumOf { it?.subTotal?.toDouble() ?: 0.0 } * currentPoolCount

        // Update UI
        val remaining = currentBalance?.minus(totalAmount)
        balanceAfterBet.onNext(remaining ?: 0.0)
        balanceText.onNext(
            remaining?.let {
                FormatUtils.formatDecimal(sessionManager.getCurrency()?.currency.toString(), 14, it)
            }.toString()
        )
        totalBetAmount.onNext(totalAmount)
    }

    fun updateSelectedPoolState() {
        // isPoolEmpty becomes false only when at least one pool is selected and at least one round
        // is saved; either missing gives true.
        val hasSelected = if (poolList.value?.any { it?.isSelected == true } == true) roundDataList.value?.size!! > 0 else false
        isPoolEmpty.onNext(hasSelected.not())
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Round Data Management
    // ═══════════════════════════════════════════════════════════════════════════

    fun loadRoundData(position: Int) {
        // position must be a valid index into roundDataList, or get throws. A round with no number
        // leaves the current numberInput and minimumLength as they are.
        selectedRoundIndex.onNext(position)
        val currentItem = roundDataList.value?.get(position)

        // minimumLength is set from the saved number before numberSetModel is built, so the model
        // gets the round's own length as its limit.
        currentItem?.number?.let { minimumLength.onNext(it.length) }
        currentItem?.number?.let { numberInput.onNext(it) }
        numberSetModel.onNext(NumberSetModel(numberInput.value, minimumLength.value))

        // Update amounts
        bigAmount.onNext(FormatUtils.orDefault(currentItem?.betType?.big, ""))
        smallAmount.onNext(FormatUtils.orDefault(currentItem?.betType?.small, ""))

        // If currentItem.betType.a is null, a1Amount through abcAmount keep their earlier text and
        // are not cleared.
        currentItem?.betType?.a?.let { aData ->
            a1Amount.onNext(FormatUtils.orDefault(aData.a1, ""))
            a2Amount.onNext(FormatUtils.orDefault(aData.a2, ""))
            a3Amount.onNext(FormatUtils.orDefault(aData.a3, ""))
            a4Amount.onNext(FormatUtils.orDefault(aData.a4, ""))
            a5Amount.onNext(FormatUtils.orDefault(aData.a5, ""))
            a6Amount.onNext(FormatUtils.orDefault(aData.a6, ""))
            abcAmount.onNext(FormatUtils.orDefault(aData.abc, ""))
        }

        // Runs before the saved flags are applied, so a true flag ends as SELECTED over whatever
        // state updateButtonStates chose. A false flag leaves that chosen state in place.
        updateButtonStates()

        // Update button selection states
        if (currentItem?.rv == true) rvState.onNext(BetSelection.SELECTED)
        if (currentItem?.box == true) boxState.onNext(BetSelection.SELECTED)
        if (currentItem?.ibox == true) iBoxState.onNext(BetSelection.SELECTED)

        updateBalance()
        selectedBetType.onNext(BetOption.NUMBER_SET)
        numberSetVisibleEvent.onNext(true)
    }

    fun buildRoundData(): RoundData {
        // subTotal comes from calculateTotal, so it already includes the rv doubling and the box
        // multiplier. updateBalance sums these stored subtotals.
        return RoundData(
            number = numberInput.value,
            rv = rvState.value == BetSelection.SELECTED,
            box = boxState.value == BetSelection.SELECTED,
            ibox = iBoxState.value == BetSelection.SELECTED,
            betType = BetType(
                big = bigAmount.value,
                small = smallAmount.value,
                a = AData(
                    a1 = a1Amount.value,
                    a2 = a2Amount.value,
                    a3 = a3Amount.value,
                    a4 = a4Amount.value,
                    a5 = a5Amount.value,
                    a6 = a6Amount.value,
                    abc = abcAmount.value
                )
            ),
            subTotal = Num(calculateTotal())
        )
    }

    /**
     * minimumLength is kept, so the next number uses the same length limit. Setting
     * selectedBetType to NONE makes appendDigit ignore keys until a field is chosen again.
     */
    fun reset() {
        numberSetVisibleEvent.onNext(false)
        selectedBetType.onNext(BetOption.NONE)
        numberInput.onNext("")
        numberSetModel.onNext(NumberSetModel(numberInput.value, minimumLength.value))

        rvState.onNext(BetSelection.DISABLE)
        boxState.onNext(BetSelection.DISABLE)
        iBoxState.onNext(BetSelection.DISABLE)

        bigAmount.onNext("")
        smallAmount.onNext("")
        a1Amount.onNext("")
        a2Amount.onNext("")
        a3Amount.onNext("")
        a4Amount.onNext("")
        a5Amount.onNext("")
        a6Amount.onNext("")
        abcAmount.onNext("")

        isBetModelEnabled.onNext(false)
        betOneModel.onNext(BetOneModel(null, null, null))
        // Only the form is cleared; roundDataList is untouched, so the balance still counts every
        // saved round.
        updateBalance()
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Button State Management
    // ═══════════════════════════════════════════════════════════════════════════

    fun updateButtonStates() {
        // Below the required length every button is disabled and multiplier keeps its earlier
        // value. For example "12" with a minimum of 3 disables all three.
        if ((numberInput.value?.length ?: 0) < (minimumLength.value ?: 0)) {
            rvState.onNext(BetSelection.DISABLE)
            boxState.onNext(BetSelection.DISABLE)
            iBoxState.onNext(BetSelection.DISABLE)
            return
        }
        multiplier.onNext(countUniquePermutations(numberInput.value ?: ""))

        // Length 2 allows no buttons, 3 allows rv and box, 5 or 6 allow only rv, and any other
        // value, including 4 or null, allows all three.
        when (minimumLength.value) {
            2 -> {
                rvState.onNext(BetSelection.DISABLE)
                boxState.onNext(BetSelection.DISABLE)
                iBoxState.onNext(BetSelection.DISABLE)
            }

            3 -> {
                // With a preset active, its states replace ENABLE. A null preset field keeps
                // whatever state the button already had.
                if (isBetModelEnabled.value == true) {
                    betOneModel.value?.rv?.let { rvState.onNext(it) }
                    betOneModel.value?.box?.let { boxState.onNext(it) }
                } else {
                    rvState.onNext(BetSelection.ENABLE)
                    boxState.onNext(BetSelection.ENABLE)
                }
                iBoxState.onNext(BetSelection.DISABLE)
            }

            5, 6 -> {
                if (isBetModelEnabled.value == true) {
                    betOneModel.value?.rv?.let { rvState.onNext(it) }
                } else {
                    rvState.onNext(BetSelection.ENABLE)
                }
                boxState.onNext(BetSelection.DISABLE)
                iBoxState.onNext(BetSelection.DISABLE)
            }

            else -> {
                if (isBetModelEnabled.value == true) {
                    betOneModel.value?.rv?.let { rvState.onNext(it) }
                    betOneModel.value?.box?.let { boxState.onNext(it) }
                    betOneModel.value?.ibox?.let { iBoxState.onNext(it) }
                } else {
                    rvState.onNext(BetSelection.ENABLE)
                    boxState.onNext(BetSelection.ENABLE)
                    iBoxState.onNext(BetSelection.ENABLE)
                }
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Bet Functions
    // ═══════════════════════════════════════════════════════════════════════════

    fun submitBet(isFromCountdown: Boolean) {
        // The same tag goes to ApiClient.create and to subscribeWithCallback, so the request and
        // its callback carry one identifier.
        val calculateID = generateRandomTag()

        loadStatus.onNext(DisplayState.LOADING)
        // The master data result is handed to BetOneDataConsumer together with isFromCountdown.
        // Errors go to the dispatcher with case 4.
        ApiClient.create(BetApi::class.java, calculateID, 60L).getBetMasterData().subscribeWithCallback(
            BetOneDataConsumer(this, isFromCountdown),
            ApiErrorCallback(this, 4),
            false,
            calculateID
        )
    }

    fun calculateTotal(): Double {
        val amounts = listOf(
            bigAmount.value, smallAmount.value,
            a1Amount.value, a2Amount.value, a3Amount.value,
            a4Amount.value, a5Amount.value, a6Amount.value,
            abcAmount.value
        ).filterNotNull().filter { it.isNotEmpty() }

        // Example: big "2" and small "1.5" give 3.5. rv SELECTED makes that 7, and box SELECTED
        // with multiplier 12 makes it 84. Text that is not a number would throw
        // NumberFormatException here.
        var total = amounts.sumOf { it.toDouble() }
        if (rvState.value == BetSelection.SELECTED) total *= 2
        if (boxState.value == BetSelection.SELECTED) total *= (multiplier.value ?: 1)
        return total
    }

    fun fetchBalance() {
        val calculateID = generateRandomTag()
        // The balance result goes to DispatchCallback case 9 and errors go to ClickCallback case
        // 6, both tied to this call's tag.
        loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        walletRepo.getWalletBalance(0, calculateID).subscribeWithCallback(DispatchCallback(this, 9), ClickCallback(this, 6), false, calculateID)
    }

    fun validateBet() : Boolean {
        val errorMessage = R.string.please_insert_at_least_one_amount_field
        // Worked out before any check, so it reflects the amounts and button states as they are at
        // the time of the call.
        val isTotalEmpty = calculateTotal() <= 0.0

        // The checks run in this order: a selected pool, the number length, at least one filled
        // amount, the minimum amount, the step, and a positive total. The first one that fails
        // posts its message and returns false.
        return when {
            poolList.value?.any { it?.isSelected == true } != true -> {
                errorMessageId.onNext(R.string.please_select_at_least_one_pool_from_above)
                return false
            }

            numberInput.value.orEmpty().isEmpty() || numberInput.value.orEmpty().length < (minimumLength.value ?: 0) -> {
                errorMessageId.onNext(R.string.please_insert_your_lucky_number)
                selectedBetType.onNext(BetOption.NUMBER_SET)
                return false
            }

            listOf(bigAmount.value, smallAmount.value, a1Amount.value, a2Amount.value, a3Amount.value, a4Amount.value, a5Amount.value, a6Amount.value, abcAmount.value).all { it.isNullOrEmpty() }.not() -> {
                // Without a bet limit the minimum is 0.0, so only a negative amount fails this
                // check.
                val minAmount = masterData.value?.betLimit?.min ?: Num(0.0)

                val amountChecks = listOf(
                    bigAmount.value to BetOption.BIG,
                    smallAmount.value to BetOption.SMALL,
                    a1Amount.value to BetOption.A1,
                    a2Amount.value to BetOption.A2,
                    a3Amount.value to BetOption.A3,
                    a4Amount.value to BetOption.A4,
                    a5Amount.value to BetOption.A5,
                    a6Amount.value to BetOption.A6,
                    abcAmount.value to BetOption.ABC
                )

                var hasMinAmountError = false

                // Every filled field must reach the minimum bet amount
                amountChecks.forEach { (value, option) ->
                    if (!value.isNullOrEmpty() && Num(value.toDouble()) < minAmount) {
                        selectedBetType.onNext(option)
                        hasMinAmountError = true
                    }
                }

                if (hasMinAmountError) {
                    /*
                        Show the minimum bet amount in a warning dialog
                     */
                    val minValueFormatted = masterData.value?.betLimit?.min?.let { FormatUtils.formatDecimal(sessionManager.getCurrency()?.currency, 14, it) }
                    dialogMessage.onNext(DialogMessageModel(R.string.please_insert_amount_not_less_than_param, minValueFormatted.toString(), null))
                    return false
                }

                // Every amount must be a multiple of the bet step
                val stepValue = masterData.value?.betLimit?.step?.toDouble()
                if (stepValue != null) {
                    val amounts = listOf(bigAmount.value, smallAmount.value, a1Amount.value, a2Amount.value, a3Amount.value, a4Amount.value, a5Amount.value, a6Amount.value, abcAmount.value)
                    val betTypes = mapOf(
                        0 to BetOption.BIG,
                        1 to BetOption.SMALL,
                        2 to BetOption.A1,
                        3 to BetOption.A2,
                        4 to BetOption.A3,
                        5 to BetOption.A4,
                        6 to BetOption.A5,
                        7 to BetOption.A6,
                        8 to BetOption.ABC
                    )

                    // Empty fields count as 0.0, and 0 is a multiple of any step. With step 0.5,
                    // "1.5" leaves remainder 0 and passes, while "1.2" leaves about 0.2 and fails.
                    amounts.forEachIndexed { index, amount ->
                        val value = amount?.toDoubleOrNull() ?: 0.0
                        val remainder = value % stepValue
                        // The 1e-05 tolerance at both 0 and stepValue lets a floating-point
                        // remainder just under the step, such as 0.4999999 for step 0.5, count as
                        // an exact multiple.
                        if (!(abs(remainder) < 1e-05) && !(abs(remainder - stepValue) < 1e-05)) {
                            // betTypes has one key for each of the nine amounts, in the same
                            // order, so every index in this loop finds an option.
                            selectedBetType.onNext(betTypes[index] ?: throw IllegalArgumentException("Invalid index"))
                            // Lists the step and its double and triple as examples of allowed
                            // amounts.
                            val msg = "${masterData.value?.betLimit?.step} ${masterData.value?.betLimit?.step?.let { it * 2 }} ${masterData.value?.betLimit?.step?.let { it * 3 }}"
                            dialogMessage.onNext(DialogMessageModel(R.string.please_insert_amount_follow_with_format_with_param, masterData.value?.betLimit?.step.toString(), msg))
                            return false
                        }
                    }
                }

                // Checked last so that, for example, big "0" with a zero minimum passes the
                // earlier checks but is still rejected here.
                if (isTotalEmpty) {
                    errorMessageId.onNext(errorMessage)
                    return false
                }
                return true
            }
            else -> {
                // Reached when no amount is filled; selecting BIG puts input on the first amount
                // field.
                errorMessageId.onNext(errorMessage)
                selectedBetType.onNext(BetOption.BIG)
                return false
            }
        }
    }

    fun appendDigit(digit: String) {
        if (selectedBetType.value == BetOption.NONE) return
        
        // Amount field of each bet option
        val betTypeMap = mapOf(
            BetOption.BIG to bigAmount,
            BetOption.SMALL to smallAmount,
            BetOption.A1 to a1Amount,
            BetOption.A2 to a2Amount,
            BetOption.A3 to a3Amount,
            BetOption.A4 to a4Amount,
            BetOption.A5 to a5Amount,
            BetOption.A6 to a6Amount,
            BetOption.ABC to abcAmount
        )

        if (selectedBetType.value != BetOption.NUMBER_SET) {
            // A null or unmapped selectedBetType finds no entry, so the key is dropped.
            val target = betTypeMap.get(selectedBetType.value) ?: return
            val currentValue = target.value ?: return
            // Without masterData the maximum is 0.0, so every positive amount fails the last
            // condition.
            val max = masterData.value?.betLimit?.max?.toDouble() ?: 0.0
            val newValue = currentValue + digit
            /*
                Reject a leading dot, digits after a lone "0", a second dot,
                a second decimal other than 0 or 5, more than two decimals
                and amounts above the maximum bet
             */
            val isDecimal = if (!newValue.startsWith(".") &&
                (currentValue != "0" || digit.contains(".")) &&
                (!currentValue.contains(".") || !digit.contains(".") &&
                    (newValue.split(".").last().length <= 1 || digit.toInt() % 5 == 0) &&
                    newValue.split(".").last().length <= 2) &&
                !(newValue.toDouble() > max)
            ) {
                newValue
            } else {
                null
            }

            isDecimal?.let {
                betTypeMap[selectedBetType.value]?.onNext(it)
            }
        } else {
            // Number Set Logic
            if (minimumLength.value != numberInput.value?.length) {
                numberInput.onNext(numberInput.value + digit)
                numberSetModel.onNext(NumberSetModel(numberInput.value, minimumLength.value))
                updateButtonStates()
            }
        }
    }

    // Backspace on the selected field: the number, or one amount, loses its last character
    fun handleNumberPress() {
        // Only numberInput is shortened here. An empty number is a no-op, and dropping below
        // minimumLength makes updateButtonStates disable all three buttons.
        numberInput.value?.takeIf { it.isNotEmpty() }?.let {
            numberInput.onNext(it.dropLast(1))
            numberSetModel.onNext(NumberSetModel(numberInput.value, minimumLength.value))
            updateButtonStates()
        }
    }

    /**
     * Removes the last character of one amount field and leaves an empty field as it is. Each
     * selectXOption below applies this to its own field.
     */
    private fun dropLastOf(amount: io.reactivex.rxjava3.subjects.BehaviorSubject<String>) {
        amount.value?.takeIf { it.isNotEmpty() }?.let { amount.onNext(it.dropLast(1)) }
    }

    fun selectBigOption() = dropLastOf(bigAmount)
    fun selectSmallOption() = dropLastOf(smallAmount)
    fun selectA1Option() = dropLastOf(a1Amount)
    fun selectA2Option() = dropLastOf(a2Amount)
    fun selectA3Option() = dropLastOf(a3Amount)
    fun selectA4Option() = dropLastOf(a4Amount)
    fun selectA5Option() = dropLastOf(a5Amount)
    fun selectA6Option() = dropLastOf(a6Amount)
    fun selectAbcOption() = dropLastOf(abcAmount)

    fun clearAmounts() {
        // Does nothing unless a preset is active. The preset is switched off before
        // updateButtonStates runs, so the buttons fall back to the ENABLE or DISABLE choice based
        // on length.
        if (isBetModelEnabled.value == true) {
            val clearInput = listOf(
                bigAmount,
                smallAmount,
                a1Amount,
                a2Amount,
                a3Amount,
                a4Amount,
                a5Amount,
                a6Amount,
                abcAmount
            )
            
            clearInput.forEach { postValue ->
                postValue.onNext("")
            }

            isBetModelEnabled.onNext(false)
            betOneModel.onNext(BetOneModel(null, null, null))

            updateButtonStates()
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Provider & Pool Management
    // ═══════════════════════════════════════════════════════════════════════════

    fun loadProviderList() {
        val providers = ArrayList<Provider>()
        // Only providers that have pools on the selected draw date are listed
        (masterData.value?.providerList ?: ArrayList()).forEach { provider ->
            if (getPoolProviderList(provider).isNotEmpty()) {
                providers.add(provider)
            }
        }
        providerList.onNext(providers)
        // With no provider listed, selectedProvider keeps its earlier value.
        providerList.value?.firstOrNull()?.let { selectedProvider.onNext(it) }
        // Called after the provider is chosen so the pool list follows the new selection.
        updatePoolList()
    }

    fun updateNumberTypeList() {
        // Matches a category by provider key. A missing match gives an empty list, and each entry
        // is converted with toInt.
        val numberType = masterData.value?.numberTypeByCategory
            ?.firstOrNull { selectedProvider.value?.key == it?.key }
            ?.numberType ?: arrayListOf()
        numberTypeList.onNext(ArrayList(numberType.map { it?.toInt() }))
    }

    fun getPoolProviderList(provider: Provider?): ArrayList<PoolProviderModel> {
        val list = ArrayList<PoolProviderModel>()
        (masterData.value?.poolList ?: ArrayList()).forEach { pool ->
            val drawDate = FormatUtils.formatDate(pool?.drawDate, "yyyy-MM-dd")
            if (provider?.key == pool?.category && selectedDrawDate.value == drawDate) {
                list.add(PoolProviderModel(pool?.imgUrl, pool?.drawDate?.toLong(), pool?.category))
            }
        }
        return list
    }

    fun updatePoolList() {
        val list = ArrayList<Pool?>()
        list.addAll(
            masterData.value?.poolList?.filter { pool ->
                selectedDrawDate.value == FormatUtils.formatDate(pool?.drawDate, "yyyy-MM-dd") &&
                    selectedProvider.value?.key == pool?.category
            } ?: ArrayList()
        )
        // Pools are numbered from 1 and start unselected
        list.forEachIndexed { index, pool ->
            pool?.index = index + 1
            pool?.isSelected = false
        }
        poolList.onNext(ArrayList(list))
        // With every pool now unselected, isPoolEmpty becomes true and updateBalance charges zero
        // pools, so the total is 0.
        updateSelectedPoolState()
        updateBalance()
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Names BetOneActivity reads; each is the state or event above that its observer's case
    // handles (the observer class and case number tell which)
    // ═══════════════════════════════════════════════════════════════════════════

    val screenInfo = LiveDataFactory.create<String>()
    @Suppress("UNCHECKED_CAST")
    val betDateLabel get() = selectedDrawDate as io.reactivex.rxjava3.core.Observable<String>
    @Suppress("UNCHECKED_CAST")
    val loadingState get() = countDownTimer as io.reactivex.rxjava3.core.Observable<CountDownTimer>
    /**
     * Each getter returns the existing stream rather than a new one, so subscribing to
     * numberSetList means subscribing to lengthLimit.
     */
    val numberSetList get() = lengthLimit
    val numberSetDigitCount get() = minimumLength
    val keyboardVisible get() = selectedBetType
    val selectedProviderIndex get() = numberSetModel
    val numberSetEditable get() = roundDataList
    val poolSelectable get() = selectedRoundIndex
    /**
     * filter { true } passes every value, and map turns null text into "".
     */
    val totalAmount get() = balanceText.filter { true }.map { it ?: "" }
    val a6AbcVisible get() = balanceAfterBet
    // Pools and number types take touches only while no bet field is being typed
    val keyboardMode get() = selectedBetType.map { it == BetOption.NONE }
    val scrollToTop get() = numberSetVisibleEvent
    val showHowToBet get() = aDataEvent
    val openProviderPicker get() = positionEvent
    // Hides the keyboard's number input
    val resetNumberInput = LiveDataFactory.createEvent<Unit>()

}
