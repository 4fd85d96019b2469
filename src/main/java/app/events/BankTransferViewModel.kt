/*
 * Holds the bank-transfer deposit form as observable subjects: deposit master data, the bank list
 * and selection, amount text and chips, account number, receipt URI and validation results. User
 * actions come in through the on* methods. Each one either pushes straight into a subject or hands
 * off to a numbered dispatcher object that acts on this view model. Derived streams such as
 * submitEnabled, fileSelected and depositTo are mapped from those subjects for the screen to bind.
 * The alias getters expose the same subjects under the names the fragment and dispatchers read, so
 * writing through either name changes one shared state.
 */
package app.events

import android.app.Application
import app.helpers.AppsFlyerManager
import app.helpers.IntentEventBus
import app.helpers.SignatureHasher
import app.repository.WalletRepository
import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import com.evneren.master4d.server.response.Bank
import com.evneren.master4d.server.response.DepositMasterDataCover
import com.evneren.master4d.server.response.Product
import com.evneren.master4d.util.ValidateModel
import ui.adapter.BankAdapter
import io.reactivex.rxjava3.core.Observable

/**
 * ViewModel for the Bank Transfer screen.
 */
class BankTransferViewModel(
    app: Application,
    val repo: WalletRepository,
    val signatureManager: SignatureHasher,
    val appsFlyerManager: AppsFlyerManager,
    val signalManager: IntentEventBus
) : BaseViewModel(app) {

    companion object {
        private const val SCREEN_NAME = "bank_transfer"
    }

    override fun getScreenName(): String = SCREEN_NAME

    val depositMasterData = LiveDataFactory.create<DepositMasterDataCover>()
    val bankList          = LiveDataFactory.create<ArrayList<Bank>>()
    val selectedBank      = LiveDataFactory.create<Bank>()
    val selectedProduct   = LiveDataFactory.create<Product>()
    val inputText          = LiveDataFactory.create<String>()
    val accountText        = LiveDataFactory.create<String>()
    val selectedPosition  = LiveDataFactory.create<Int>()
    /**
     * Seeded with false, so its value is a Boolean before any load runs.
     */
    val isLoading          = LiveDataFactory.createWithValue(false)
    val bankAdapter       = LiveDataFactory.create<BankAdapter>()
    val remark            = LiveDataFactory.create<String>()
    /**
     * Holds the amount chip labels. onAmountSelected reads this value by index, and amountOptions
     * and amountList expose the same subject.
     */
    val stringList        = LiveDataFactory.create<ArrayList<String>>()
    val amountValidation  = LiveDataFactory.create<ValidateModel>()
    val accountValidation = LiveDataFactory.create<ValidateModel>()
    val submitEvent       = LiveDataFactory.createEvent<Unit>()
    val successEvent      = LiveDataFactory.createEvent<Unit>()

    /** The form the dispatchers use: the request, its success and error handlers, the swallow flag and the tag. */
    fun <T : Any> subscribeWithCallback(
        source: io.reactivex.rxjava3.core.Observable<T>,
        onSuccess: Any,
        onError: Any,
        swallowAppError: Boolean,
        uniqueTag: String,
    ) = source.subscribeWithCallback(app.events.asCallback(onSuccess), app.events.asCallback(onError), swallowAppError, uniqueTag)
    // The names BankTransferFragment and the dispatcher cases read, as the subjects and cases that
    // carry the bank list, the amount chips, the receipt file and the add-deposit request.
    val selectedIndex get() = selectedPosition
    val banks get() = bankList
    val amount get() = inputText
    val amountError get() = amountValidation
    val accountNumber get() = accountText
    val amountOptions get() = stringList
    val transferTrigger get() = submitEvent
    val eventManager get() = signalManager
    /**
     * uiState comes from BaseViewModel, and this getter returns that same object under the
     * fragment's name.
     */
    val fragmentLifecycle get() = uiState
    val receipt = LiveDataFactory.create<String>()
    val receiptError = LiveDataFactory.create<ValidateModel>()
    val generalError = LiveDataFactory.create<String>()
    val showBankDetailLayout = LiveDataFactory.create<Boolean>()
    val selectedAmountPosition = LiveDataFactory.create<Int>()
    val openFilePicker = LiveDataFactory.createEvent<Array<String>>()

    fun loadData() = app.callback.DispatchListener(this, 23).accept(Unit)
    fun setDepositMasterData(cover: DepositMasterDataCover) = depositMasterData.onNext(cover)
    fun onAmountChanged(text: CharSequence) = CallbackDispatcher(this, 0).accept(text)
    fun onFileSelected(uri: String) = receipt.onNext(uri)
    fun onUploadReceiptClick() = openFilePicker.onNext(arrayOf("image/*", "application/pdf"))
    /**
     * An empty URI is the no-file state, so fileSelected then maps to false.
     */
    fun onRemoveFileClick() = receipt.onNext("")
    fun onSubmitClick() = app.dispatch.CallbackDispatcher(this, 26).accept(Unit)
    fun onBankSelected(index: Int) = app.dispatch.ActionDispatcher2(this, 24).accept(index)
    fun setBankAdapter(adapter: BankAdapter) = bankAdapter.onNext(adapter)
    /**
     * Records the chip position first, then copies that chip's label into the amount. With chips
     * ["50", "100"], position 1 sets the amount to "100". Position 5 only records 5 and leaves the
     * amount unchanged, because getOrNull returns null.
     */
    fun onAmountSelected(position: Int) {
        selectedAmountPosition.onNext(position)
        stringList.value?.getOrNull(position)?.let { inputText.onNext(it) }
    }
    fun onEvent(event: Pair<String?, android.content.Intent?>) = app.callback.CallbackDispatcher3(this, 26).accept(event)

    /**
     * Builds the label from the product name (empty when null), a space and the wallet string
     * resource, so a product named Gold yields "Gold " followed by that string.
     */
    val depositTo: Observable<String> get() = selectedProduct.map { "${it.name.orEmpty()} ${getApplication<Application>().getString(com.evneren.master4d.R.string.wallet)}" }
    val amountList: Observable<ArrayList<String>> get() = stringList
    val detailsVisible: Observable<Boolean> get() = showBankDetailLayout
    val fileSelected: Observable<Boolean> get() = receipt.map { it.isNotEmpty() }
    /**
     * Shows the URI's last path segment, or the whole string when the URI has none.
     */
    val fileName: Observable<String> get() = receipt.map { android.net.Uri.parse(it).lastPathSegment ?: it }
    /**
     * The submit state follows the amount text alone: blank or whitespace-only text disables it.
     */
    val submitEnabled: Observable<Boolean> get() = inputText.map { it.isNotBlank() }
    val finishPage: Observable<Unit> get() = successEvent
}
