/*
 * Drives the Withdraw screen. loadWithdrawData sets the loading state and requests withdrawal
 * master data, telling WithdrawalMasterDataHandler whether this is a refresh, with
 * ApiCallbackHandler case 9 handling errors. Input, validation and processing state live in
 * subjects, and the alias getters expose them under the names the screen binds. Button and
 * lifecycle callbacks hand off to numbered consumer objects built on this view model.
 */
package app.events

import android.app.Application
import api.WalletApi
import app.dispatch.ApiCallbackHandler
import app.helpers.AppsFlyerManager
import app.helpers.IntentEventBus
import app.helpers.SessionManager
import app.helpers.SignatureHasher
import model.HistoryOrderType
import app.network2.ApiClient
import app.repository.WalletRepository
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import com.evneren.master4d.server.response.WithdrawalMasterDataCover
import com.evneren.master4d.util.ValidateModel

/**
 * ViewModel for the Withdraw screen.
 * Loads withdrawal master data and holds the withdrawal input state.
 */
class WithdrawViewModel(
    app: Application,
    val repository: WalletRepository,
    val sessionManager: SessionManager,
    val signatureManager: SignatureHasher,
    val appsFlyerManager: AppsFlyerManager,
    val signalManager: IntentEventBus,
) : BaseViewModel(app) {

    companion object {
        private const val SCREEN_NAME = "withdraw"
    }

    override fun getScreenName(): String = SCREEN_NAME

    val userProfile = LiveDataFactory.create<HistoryOrderType>()
    val amountInput = LiveDataFactory.create<String>()
    val bankNameInput = LiveDataFactory.create<String>()
    val accountNumberInput = LiveDataFactory.create<String>()
    val validateResult = LiveDataFactory.create<ValidateModel>()
    val masterData = LiveDataFactory.create<WithdrawalMasterDataCover>()
    val isProcessing = LiveDataFactory.createWithValue(false)
    val submitEvent = LiveDataFactory.createEvent<Unit>()
    val successEvent = LiveDataFactory.createEvent<Unit>()
    val errorEvent = LiveDataFactory.createEvent<Unit>()

    /**
     * Shows the loading state and requests the withdrawal master data.
     * [isRefresh] is passed on to the result handler.
     */
    fun loadWithdrawData(isRefresh: Boolean) {
        loadStatus.onNext(DisplayState.LOADING)
        // This value is a random tag, shared by the service and the subscription.
        val signature = generateRandomTag()
        val service = ApiClient.createService(
            WalletApi::class.java,
            signature,
            60L
        )
        subscribeWithCallback(
            service.getWithdrawalMasterData(),
            WithdrawalMasterDataHandler(this, isRefresh),
            ApiCallbackHandler(this, 9),
            false,
            signature
        )
    }


    // The names the Withdraw screen binds to. Each hands over to the state and handlers above.
    val openType get() = userProfile
    val eventManager get() = signalManager
    /**
     * True only when the master data holds at least one bank; a null or empty bank list gives
     * false.
     */
    val bankDetailVisible: io.reactivex.rxjava3.core.Observable<Boolean>
        get() = masterData.map { !it.banks.isNullOrEmpty() }
    val balanceVisible get() = isProcessing
    val walletBalance get() = amountInput
    val amountError get() = validateResult
    val amountValidation get() = validateResult
    /**
     * Reaches amountInput through walletBalance, so balance, walletBalance and amountInput are one
     * subject.
     */
    val balance get() = walletBalance
    val eventBus get() = signalManager
    val withdrawSuccess get() = successEvent
    val message get() = errorMessage
    val navigation = LiveDataFactory.createEvent<android.content.Intent>()

    /**
     * onCreated loads without the refresh flag and onRefresh loads with it;
     * WithdrawalMasterDataHandler receives that flag.
     */
    fun onCreated() = loadWithdrawData(false)

    /**
     * onResumed and onRefreshClick run the same BankListConsumer case 0.
     */
    fun onResumed() = BankListConsumer(this, 0).accept(Unit)

    fun onRefresh() = loadWithdrawData(true)

    fun onRefreshClick() = BankListConsumer(this, 0).accept(Unit)

    /** Asks the screen to open the add-bank dialog. */
    fun onAddBankClick() = AddBankSignalConsumer(this, 1).accept(Unit)

    fun onSubmitClick() = WithdrawalActionConsumer(this, 1).accept(Unit)

    fun onRemoveBankClick() = WithdrawalActionConsumer(this, 0).accept(Unit)

    fun onBankUpdated() = AddBankSignalConsumer(this, 0).accept(Unit)

    /**
     * Flips the flag, counting a null value as false. Starting from the seeded false, the first
     * click sets it to true.
     */
    fun onBalanceVisibilityClick() = isProcessing.onNext(isProcessing.value != true)

    fun onEvent(event: Pair<String?, android.content.Intent?>) = CallbackRouter(this, 4).accept(event)
}
