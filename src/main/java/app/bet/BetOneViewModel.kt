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
import handler.ApiErrorCallback
import app.network2.ApiClient
import app.util.FormatUtils
import app.util.LiveDataFactory
import api.BetApi
import enums.BetOption
import enums.BetSelection
import repository.BetRepository
import repository.WalletRepository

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

    override val screenName = "bet_one"

    companion object {
        // Keeps an enabled button's state when longPress is set, otherwise drops a selection back to ENABLE
        fun nextState(current: BetSelection?, longPress: Boolean): BetSelection {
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
            val permutations = ArrayList<String>()
            val length = value.length
            val chars = CharArray(length)
            for (i in 0 until length) {
                chars[i] = value[i]
            }
            // For an empty value permute never reaches size 1, so nothing is added and the count
            // is 0.
            permute(chars, length, permutations)
            // Repeated digits produce identical strings, which the set collapses. For example,
            // "1123" yields 24 orderings but returns 12, and "1234" returns 24.
            return ArrayList(HashSet(permutations)).size
        }

        // Adds every ordering of the first size characters to result, swapping each into the last place in turn
        fun permute(chars: CharArray, size: Int, result: ArrayList<String>) {
            if (size == 1) {
                result.add(String(chars))
                return
            }
            // Size n yields n! strings, duplicates included.
            for (i in 0 until size) {
                val last = size - 1
                val first = chars[i]
                chars[i] = chars[last]
                chars[last] = first
                permute(chars, last, result)
                // Swapping back restores the array, so the next loop turn starts from the same
                // order. Without it, orderings would be skipped or repeated.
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
    val numberInput = LiveDataFactory.createDefault("")
    val numberSetModel = LiveDataFactory.create<NumberSetModel>()
    val roundDataList = LiveDataFactory.createDefault(ArrayList<RoundData?>())
    val selectedRoundIndex = LiveDataFactory.create<Int>()

    val rvState = LiveDataFactory.createDefault(BetSelection.DISABLE)
    val boxState = LiveDataFactory.createDefault(BetSelection.DISABLE)
    val iBoxState = LiveDataFactory.createDefault(BetSelection.DISABLE)

    val betOneModel = LiveDataFactory.createDefault(BetOneModel(null, null, null))

    val countDownTimer = LiveDataFactory.create<CountDownTimer?>()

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

    val multiplier = LiveDataFactory.createDefault(1)

    val masterData = LiveDataFactory.create<BetOneMasterDataCover?>()

    val selectedDrawDate = LiveDataFactory.create<String?>()

    val poolIndex = LiveDataFactory.create<Int>()
    val selectedProvider = LiveDataFactory.create<Provider?>()

    val providerList = LiveDataFactory.create<ArrayList<Provider>>()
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
        val currentBalance = sessionManager.getUserInfo()?.balance?.toDouble()

        // A null pool list counts as zero selected pools, which makes the total 0.
        val currentPoolCount = poolList.k()?.count { it?.isSelected == true } ?: 0

        // Sum of all round subtotals, charged once per selected pool
        val totalAmount = (roundDataList.k() ?: arrayListOf())
            .sumOf { it?.subTotal?.toDouble() ?: 0.0 } * currentPoolCount

        // Update UI
        val remaining = currentBalance?.minus(totalAmount)
        balanceAfterBet.d(remaining ?: 0.0)
        balanceText.d(
            remaining?.let {
                FormatUtils.formatDecimal(sessionManager.getCurrency()?.currency.toString(), 14, it)
            }.toString()
        )
        totalBetAmount.d(totalAmount)
    }

    fun updateSelectedPoolState() {
        // The non-null assertion relies on roundDataList holding a list; it starts as an empty
        // list.
        val hasSelected = if (poolList.k()?.any { it?.isSelected == true } == true) roundDataList.k()?.size!! > 0 else false
        isPoolEmpty.d(hasSelected.not())
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Round Data Management
    // ═══════════════════════════════════════════════════════════════════════════

    fun loadRoundData(position: Int) {
        selectedRoundIndex.d(position)
        // The position must be a valid index into roundDataList, or get throws.
        val currentItem = roundDataList.k()?.get(position)

        // The loaded number's own length becomes the minimum length, so it is treated as complete.
        currentItem?.number?.let { minimumLength.d(it.length) }
        currentItem?.number?.let { numberInput.d(it) }
        numberSetModel.d(NumberSetModel(numberInput.k(), minimumLength.k()))

        // Update amounts
        bigAmount.d(FormatUtils.orDefault(currentItem?.betType?.big, ""))
        smallAmount.d(FormatUtils.orDefault(currentItem?.betType?.small, ""))

        // When the item has no A data, the A1 to ABC fields keep whatever values they held before.
        currentItem?.betType?.a?.let { aData ->
            a1Amount.d(FormatUtils.orDefault(aData.a1, ""))
            a2Amount.d(FormatUtils.orDefault(aData.a2, ""))
            a3Amount.d(FormatUtils.orDefault(aData.a3, ""))
            a4Amount.d(FormatUtils.orDefault(aData.a4, ""))
            a5Amount.d(FormatUtils.orDefault(aData.a5, ""))
            a6Amount.d(FormatUtils.orDefault(aData.a6, ""))
            abcAmount.d(FormatUtils.orDefault(aData.abc, ""))
        }

        // Button states are recomputed from the number length first, and the saved rv/box/ibox
        // flags are applied after. Reversing the order would let the length rules overwrite a
        // loaded SELECTED state.
        updateButtonStates()

        // Update button selection states
        if (currentItem?.rv == true) rvState.d(BetSelection.SELECTED)
        if (currentItem?.box == true) boxState.d(BetSelection.SELECTED)
        if (currentItem?.ibox == true) iBoxState.d(BetSelection.SELECTED)

        updateBalance()
        selectedBetType.d(BetOption.NUMBER_SET)
        numberSetVisibleEvent.d(true)
    }

    /**
     * The subtotal comes from calculateTotal and so reflects the current rv/box states and
     * multiplier. Set those before calling this.
     */
    fun buildRoundData(): RoundData {
        return RoundData(
            number = numberInput.k(),
            rv = rvState.k() == BetSelection.SELECTED,
            box = boxState.k() == BetSelection.SELECTED,
            ibox = iBoxState.k() == BetSelection.SELECTED,
            betType = BetType(
                big = bigAmount.k(),
                small = smallAmount.k(),
                a = AData(
                    a1 = a1Amount.k(),
                    a2 = a2Amount.k(),
                    a3 = a3Amount.k(),
                    a4 = a4Amount.k(),
                    a5 = a5Amount.k(),
                    a6 = a6Amount.k(),
                    abc = abcAmount.k()
                )
            ),
            subTotal = Num(calculateTotal()),
            null
        )
    }

    fun reset() {
        numberSetVisibleEvent.d(false)
        selectedBetType.d(BetOption.NONE)
        numberInput.d("")
        numberSetModel.d(NumberSetModel(numberInput.k(), minimumLength.k()))

        rvState.d(BetSelection.DISABLE)
        boxState.d(BetSelection.DISABLE)
        iBoxState.d(BetSelection.DISABLE)

        bigAmount.d("")
        smallAmount.d("")
        a1Amount.d("")
        a2Amount.d("")
        a3Amount.d("")
        a4Amount.d("")
        a5Amount.d("")
        a6Amount.d("")
        abcAmount.d("")

        isBetModelEnabled.d(false)
        betOneModel.d(BetOneModel(null, null, null))
        updateBalance()
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Button State Management
    // ═══════════════════════════════════════════════════════════════════════════

    fun updateButtonStates() {
        // A number shorter than the minimum cannot carry rv/box/ibox, so all three are disabled
        // and the multiplier is left as it was.
        if ((numberInput.k()?.length ?: 0) < (minimumLength.k() ?: 0)) {
            rvState.d(BetSelection.DISABLE)
            boxState.d(BetSelection.DISABLE)
            iBoxState.d(BetSelection.DISABLE)
            return
        }
        // The multiplier is refreshed before any box state changes, so calculateTotal uses the
        // ordering count of the current number.
        multiplier.d(countUniquePermutations(numberInput.k() ?: ""))

        // Minimum length 2 allows no rv/box/ibox, 3 allows rv and box, 5 or 6 allow only rv, and
        // any other length allows all three. With the bet model enabled its values are used, and a
        // null field leaves that button's state unchanged.
        when (minimumLength.k()) {
            2 -> {
                rvState.d(BetSelection.DISABLE)
                boxState.d(BetSelection.DISABLE)
                iBoxState.d(BetSelection.DISABLE)
            }

            3 -> {
                if (isBetModelEnabled.k() == true) {
                    betOneModel.k()?.rv?.let { rvState.d(it) }
                    betOneModel.k()?.box?.let { boxState.d(it) }
                } else {
                    rvState.d(BetSelection.ENABLE)
                    boxState.d(BetSelection.ENABLE)
                }
                iBoxState.d(BetSelection.DISABLE)
            }

            5, 6 -> {
                if (isBetModelEnabled.k() == true) {
                    betOneModel.k()?.rv?.let { rvState.d(it) }
                } else {
                    rvState.d(BetSelection.ENABLE)
                }
                boxState.d(BetSelection.DISABLE)
                iBoxState.d(BetSelection.DISABLE)
            }

            else -> {
                if (isBetModelEnabled.k() == true) {
                    betOneModel.k()?.rv?.let { rvState.d(it) }
                    betOneModel.k()?.box?.let { boxState.d(it) }
                    betOneModel.k()?.ibox?.let { iBoxState.d(it) }
                } else {
                    rvState.d(BetSelection.ENABLE)
                    boxState.d(BetSelection.ENABLE)
                    iBoxState.d(BetSelection.ENABLE)
                }
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Bet Functions
    // ═══════════════════════════════════════════════════════════════════════════

    fun submitBet(isFromCountdown: Boolean) {
        val calculateID = generateRandomTag()

        loadStatus.d(DisplayState.LOADING)
        subscribeWithLoading(
            ApiClient.create(BetApi::class.java, calculateID, 60L).getBetOneMasterData(),
            BetOneSuccessCallback(this, isFromCountdown),
            ApiErrorCallback(this, 4),
            false,
            calculateID
        )
    }

    fun calculateTotal(): Double {
        val amounts = listOf(
            bigAmount.k(), smallAmount.k(),
            a1Amount.k(), a2Amount.k(), a3Amount.k(),
            a4Amount.k(), a5Amount.k(), a6Amount.k(),
            abcAmount.k()
        ).filterNotNull().filter { it.isNotEmpty() }

        // For example, big "2" and small "1" give 3; rv selected doubles it to 6; box with a
        // multiplier of 12 makes it 72. Both factors apply when rv and box are both selected.
        var total = amounts.sumOf { it.toDouble() }
        if (rvState.k() == BetSelection.SELECTED) total *= 2
        if (boxState.k() == BetSelection.SELECTED) total *= (multiplier.k() ?: 1)
        return total
    }

    fun fetchBalance() {
        val calculateID = generateRandomTag()
        loadStatus.d(DisplayState.DISPLAY_LOADING)
        subscribeWithLoading(walletRepo.getBalance(0, calculateID), DispatchCallback(this, 9), ClickCallback(this, 6), false, calculateID)
    }

    fun validateBet() : Boolean {
        val errorMessage = R.string.please_insert_at_least_one_amount_field
        // The total is taken before any field is selected. It is checked only after the minimum
        // and step checks pass.
        val isTotalEmpty = calculateTotal() <= 0.0

        return when {
            poolList.k()?.any { it?.isSelected == true } != true -> {
                errorMessageId.d(R.string.please_select_at_least_one_pool_from_above)
                return false
            }

            numberInput.k().orEmpty().isEmpty() || numberInput.k().orEmpty().length < (minimumLength.k() ?: 0) -> {
                errorMessageId.d(R.string.please_insert_your_lucky_number)
                selectedBetType.d(BetOption.NUMBER_SET)
                return false
            }

            listOf(bigAmount.k(), smallAmount.k(), a1Amount.k(), a2Amount.k(), a3Amount.k(), a4Amount.k(), a5Amount.k(), a6Amount.k(), abcAmount.k()).all { it.isNullOrEmpty() }.not() -> {
                // Without a bet limit the minimum is 0, so no filled field fails this check.
                val minAmount = masterData.k()?.betLimit?.min ?: Num(0.0)

                val amountChecks = listOf(
                    bigAmount.k() to BetOption.BIG,
                    smallAmount.k() to BetOption.SMALL,
                    a1Amount.k() to BetOption.A1,
                    a2Amount.k() to BetOption.A2,
                    a3Amount.k() to BetOption.A3,
                    a4Amount.k() to BetOption.A4,
                    a5Amount.k() to BetOption.A5,
                    a6Amount.k() to BetOption.A6,
                    abcAmount.k() to BetOption.ABC
                )

                var hasMinAmountError = false

                // Every filled field must reach the minimum bet amount
                amountChecks.forEach { (value, option) ->
                    if (!value.isNullOrEmpty() && Num(value.toDouble()) < minAmount) {
                        // Every failing field is selected in turn, so the last failing one ends up
                        // selected.
                        selectedBetType.d(option)
                        hasMinAmountError = true
                    }
                }

                if (hasMinAmountError) {
                    /*
                        Show the minimum bet amount in a warning dialog
                     */
                    val minValueFormatted = masterData.k()?.betLimit?.min?.let { FormatUtils.formatDecimal(sessionManager.getCurrency()?.currency, 14, it) }
                    dialogMessage.d(DialogMessageModel(R.string.please_insert_amount_not_less_than_param, minValueFormatted.toString(), null))
                    return false
                }

                // Every amount must be a multiple of the bet step
                val stepValue = masterData.k()?.betLimit?.step?.toDouble()
                if (stepValue != null) {
                    val amounts = listOf(bigAmount.k(), smallAmount.k(), a1Amount.k(), a2Amount.k(), a3Amount.k(), a4Amount.k(), a5Amount.k(), a6Amount.k(), abcAmount.k())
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

                    amounts.forEachIndexed { index, amount ->
                        val value = amount?.toDoubleOrNull() ?: 0.0
                        // An empty or non-numeric field counts as 0, which is a multiple of any
                        // step, so only filled fields can fail here. Only the first failing field
                        // is selected, because the check returns on it.
                        val remainder = value % stepValue
                        // Floating-point remainders are inexact, so a remainder within 1e-05 of
                        // zero or of the step itself counts as an exact multiple. For example, 0.3
                        // % 0.1 gives about 0.09999 rather than 0, and that is still accepted for
                        // step 0.1.
                        if (!(abs(remainder) < 1e-05) && !(abs(remainder - stepValue) < 1e-05)) {
                            selectedBetType.d(betTypes[index] ?: throw IllegalArgumentException("Invalid index"))
                            // The message lists the step and its double and triple as examples of
                            // accepted amounts.
                            val msg = "${masterData.k()?.betLimit?.step} ${masterData.k()?.betLimit?.step?.let { it * 2 }} ${masterData.k()?.betLimit?.step?.let { it * 3 }}"
                            dialogMessage.d(DialogMessageModel(R.string.please_insert_amount_follow_with_format_with_param, masterData.k()?.betLimit?.step.toString(), msg))
                            return false
                        }
                    }
                }

                if (isTotalEmpty) {
                    errorMessageId.d(errorMessage)
                    return false
                }
                return true
            }
            else -> {
                errorMessageId.d(errorMessage)
                // With every amount field empty, BIG is selected so the user starts typing there.
                selectedBetType.d(BetOption.BIG)
                return false
            }
        }
    }

    fun appendDigit(digit: String) {
        if (selectedBetType.k() == BetOption.NONE) return
        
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

        if (selectedBetType.k() != BetOption.NUMBER_SET) {
            val target = betTypeMap.get(selectedBetType.k()) ?: return
            val currentValue = target.k() ?: return
            // With no bet limit loaded the maximum is 0.0, so any amount above zero is rejected.
            val max = masterData.k()?.betLimit?.max?.toDouble() ?: 0.0
            // A digit is accepted only if the result stays a valid amount. For example, "1.5"+"5"
            // gives "1.55" and is kept, but "1.5"+"3" is rejected; "0"+"7" is rejected and "0"+"."
            // is kept. The maximum is inclusive.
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
                betTypeMap[selectedBetType.k()]?.d(it)
            }
        } else {
            // Number Set Logic
            if (minimumLength.k() != numberInput.k()?.length) {
                // Digits are appended only until the number length equals minimumLength.
                numberInput.d(numberInput.k() + digit)
                numberSetModel.d(NumberSetModel(numberInput.k(), minimumLength.k()))
                updateButtonStates()
            }
        }
    }

    fun clearAmounts() {
        // Clearing happens only when the bet model is enabled. Otherwise the amount fields are
        // left as they are.
        if (isBetModelEnabled.k() == true) {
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
                postValue.d("")
            }

            isBetModelEnabled.d(false)
            betOneModel.d(BetOneModel(null, null, null))

            // With the bet model disabled, this falls back to the default ENABLE/DISABLE states
            // for the current number length.
            updateButtonStates()
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Provider & Pool Management
    // ═══════════════════════════════════════════════════════════════════════════

    fun updateProviderList() {
        providerList.d(ArrayList())
        // Only providers that have pools on the selected draw date are listed
        (masterData.k()?.providerList ?: ArrayList()).forEach { provider ->
            if (getPoolProviderList(provider).isNotEmpty()) {
                providerList.k()?.add(provider)
            }
        }
        // The first listed provider is selected. With no providers, selectedProvider keeps its
        // previous value.
        providerList.k()?.firstOrNull()?.let { selectedProvider.d(it) }
        updatePoolList()
    }

    fun updateNumberTypeList() {
        val numberType = masterData.k()?.numberTypeByCategory
            ?.firstOrNull { selectedProvider.k()?.key == it?.key }
            ?.numberType ?: arrayListOf()
        numberTypeList.d(ArrayList(numberType.map { it?.toInt() }))
    }

    fun getPoolProviderList(provider: Provider?): ArrayList<PoolProviderModel> {
        val list = ArrayList<PoolProviderModel>()
        (masterData.k()?.poolList ?: ArrayList()).forEach { pool ->
            val drawDate = FormatUtils.formatDate(pool?.drawDate, "yyyy-MM-dd")
            // selectedDrawDate has to use the yyyy-MM-dd form for any pool to match.
            if (provider?.key == pool?.category && selectedDrawDate.k() == drawDate) {
                list.add(PoolProviderModel(pool?.imgUrl, pool?.drawDate?.toLong(), pool?.category))
            }
        }
        return list
    }

    fun updatePoolList() {
        val list = ArrayList<Pool?>()
        list.addAll(
            masterData.k()?.poolList?.filter { pool ->
                selectedDrawDate.k() == FormatUtils.formatDate(pool?.drawDate, "yyyy-MM-dd") &&
                    selectedProvider.k()?.key == pool?.category
            } ?: ArrayList()
        )
        // Pools are numbered from 1 and start unselected
        list.forEachIndexed { index, pool ->
            pool?.index = index + 1
            // These flags are written onto the same Pool objects held in masterData.poolList, so
            // earlier selections are cleared there too.
            pool?.isSelected = false
        }
        poolList.d(ArrayList(list))
        // Every pool is now unselected, so the empty-pool flag and the balance are recomputed with
        // a selected-pool count of 0.
        updateSelectedPoolState()
        updateBalance()
    }

}
