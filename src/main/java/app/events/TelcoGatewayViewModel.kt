/*
 * Holds the telco reload deposit form as subjects. The master data arrives first, then a gateway
 * and its provider list, then the telco index and the typed PIN. showConfirmDialog emits
 * confirmEvent only for a non-blank PIN, and submitTelcoDeposit then builds and sends the deposit
 * request from the latest values.
 */
package app.events

import android.app.Application
import app.helpers.SignatureHasher
import app.repository.WalletRepository
import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import com.evneren.master4d.server.response.DepositMasterDataCover
import com.evneren.master4d.server.response.TelcoGateway
import com.evneren.master4d.util.ValidateModel

class TelcoGatewayViewModel(
    application: Application,
    val repository: WalletRepository,
    val signatureManager: SignatureHasher,
): BaseViewModel(application) {
    val validateModel = LiveDataFactory.createValue<String>()
    val validateData = LiveDataFactory.createValue<ValidateModel>()
    val masterData = LiveDataFactory.createValue<DepositMasterDataCover>()
    val selectedGateway = LiveDataFactory.createValue<TelcoGateway>()
    val telcoProviders = LiveDataFactory.createValue<ArrayList<String>>()
    val selectedTelcoIndex = LiveDataFactory.createValue<Int>()
    val reloadTelco = LiveDataFactory.createEvent<String>()

    override fun getScreenName(): String {
        return "telco_gateway"
    }
    // The names TelcoGatewayFragment and the dispatcher cases read, as the subjects and cases that
    // carry the telco choice, the amount, the reload PIN and the confirmed deposit.
    val depositMasterData get() = masterData
    val telcoGateway get() = selectedGateway
    val selectedTelcoGateway get() = selectedGateway
    val selectedIndex get() = selectedTelcoIndex
    val telcoProviderList get() = telcoProviders
    val reloadEvent get() = reloadTelco
    val textInput get() = validateModel
    val errorMessage9 = LiveDataFactory.createValue<String>()
    val confirmEvent = LiveDataFactory.createEvent<Unit>()
    /**
     * True when the PIN text has any non-whitespace character.
     */
    val validateResult: io.reactivex.rxjava3.core.Observable<Boolean> get() = validateModel.map { it.isNotBlank() }

    /**
     * ConsumerDispatcher case 1 handles the arriving deposit master data.
     */
    fun requestTelcoGatewayType(cover: DepositMasterDataCover) = ConsumerDispatcher(this, 1).accept(cover)
    fun requestTelcoGatewayAmount(index: Int) {
        // DispatchListener case 27 handles the picked index before the provider list is built.
        // runCatching also drops any exception that list build throws.
        app.callback.DispatchListener(this, 27).accept(index)
        // ActionRouter case 1 builds the provider list; a gateway without telco options has none.
        if (selectedGateway.value != null) runCatching { ActionRouter(this, 1).accept(Unit) }
    }
    /** The screen's ready signal: the inputs above already carry the work. */
    fun handleErrorResult(unit: Unit) = Unit
    fun requestReloadPin(text: String) {
        // The PIN is stored before it is checked, so validateModel always holds the newest text.
        validateModel.onNext(text)
        SuccessDispatcher(this, 0).accept(text.isNotBlank())
    }
    fun requestDepositAmount(position: Int) = selectedTelcoIndex.onNext(position)
    fun showConfirmDialog(unit: Unit) {
        // The check runs even for an empty PIN so that its error is shown. Confirmation follows
        // only for a filled PIN.
        SuccessDispatcher(this, 0).accept(validateModel.value?.isNotBlank() == true)
        if (validateModel.value?.isNotBlank() == true) confirmEvent.onNext(Unit)
    }

    /** Sends the telco reload with the chosen telco, amount and PIN; the result goes to ApiCallbackHandler case 8. */
    fun submitTelcoDeposit() {
        // With no index picked, 0 is used. An index out of range, or no provider list, gives a
        // null telco and then a null signature.
        val telco = telcoProviders.value?.getOrNull(selectedTelcoIndex.value ?: 0)
        val params = com.evneren.master4d.server.body.AddDepositParams().apply {
            paymentGatewayCode = selectedGateway.value?.name
            this.telco = telco
            prepaidPin = validateModel.value
            // The signature is computed over the telco name alone.
            signature = telco?.let { signatureManager.generateSignature(it) }
        }
        // Loading is shown before the request. The token names both the service and the
        // subscription, and errors go to ErrorDispatchHandler 6.
        loadStatus.onNext(app.ui3.DisplayState.DISPLAY_LOADING)
        val token = BaseViewModel.generateRandomTag()
        subscribeWithCallback(
            app.network2.ApiClient.createService(api.WalletApi::class.java, token, 60L).addPaymentGatewayDeposit(params),
            app.dispatch.ApiCallbackHandler(this, 8),
            app.callbacks.ErrorDispatchHandler(6, this),
            true,
            token,
        )
    }
}
