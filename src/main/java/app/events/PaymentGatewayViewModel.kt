package app.events

import android.app.Application
import app.helpers.SignatureHasher
import app.repository.WalletRepository
import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import com.evneren.master4d.server.response.DepositMasterDataCover
import com.evneren.master4d.server.response.PaymentGateway
import com.evneren.master4d.util.ValidateModel

/**
 * This class holds the payment gateway screen's state. reloadGateway is built with createEvent,
 * while the other holders use createValue.
 */
class PaymentGatewayViewModel(
    application: Application,
    val repository: WalletRepository,
    val signatureManager: SignatureHasher,
): BaseViewModel(application) {
    val validateModel = LiveDataFactory.createValue<String>()
    val validateData = LiveDataFactory.createValue<ValidateModel>()
    val masterData = LiveDataFactory.createValue<DepositMasterDataCover>()
    val selectedGateway = LiveDataFactory.createValue<PaymentGateway>()
    val reloadGateway = LiveDataFactory.createEvent<String>()

    /**
     * This is the fixed name this screen reports through BaseViewModel.
     */
    override fun getScreenName(): String {
        return "payment_gateway"
    }

    // The names the deposit dispatcher (ActionDispatcher2 case 27) uses for the state above.
    val inputAmount get() = validateModel
    val validateAmount get() = validateData
    val selectedPaymentGateway get() = selectedGateway
    val signatureHelper get() = signatureManager

    /** The named form the dispatchers use: io is the request, onNext and onError its handlers. */
    fun <T : Any> subscribeWithCallback(
        io: io.reactivex.rxjava3.core.Observable<T>,
        onNext: Any,
        onError: Any,
        hasWrapper: Boolean,
        tag: String,
    ) = io.subscribeWithCallback(asCallback(onNext), asCallback(onError), hasWrapper, tag)

    val progressDialogState get() = loadStatus

    // The names the payment gateway tab (PaymentGatewayFragment) and the dispatchers use. The
    // tab's deposit data is masterData, the gateway picked by index is selectedGateway, the typed
    // amount is validateModel and its check validateData; a redirect link is reloadGateway.
    val screenState get() = uiState
    val depositMasterData get() = masterData
    val validateState get() = validateModel
    val amountError get() = validateData
    val paymentPageEvent get() = reloadGateway
    val productName = LiveDataFactory.createValue<String>()
    /** The picked gateway's name, shown in the deposit-to field. */
    val depositToList: io.reactivex.rxjava3.core.Observable<String>
        get() = selectedGateway.map { it.name.orEmpty() }

    fun onDepositSelected(cover: DepositMasterDataCover) = masterData.onNext(cover)

    fun onIdSelected(id: Int) = CallbackRouter(this, 1).accept(id)

    fun onAmountChanged(amount: String) = validateModel.onNext(amount)

    fun onSubmit() = app.dispatch.ActionDispatcher2(this, 27).accept(Unit)
}

/**
 * The text of the amount field: each time a gateway is picked the amount starts again empty,
 * since every gateway has its own minimum and maximum.
 */
val PaymentGatewayViewModel.amountList: io.reactivex.rxjava3.core.Observable<String>
    get() = selectedGateway.map { "" }
