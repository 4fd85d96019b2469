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

    /**
     * The screen name returned from g() for this ViewModel.
     */
    override fun getScreenName(): String = SCREEN_NAME

    val depositMasterData = LiveDataFactory.create<DepositMasterDataCover>()
    val bankList          = LiveDataFactory.create<ArrayList<Bank>>()
    val selectedBank      = LiveDataFactory.create<Bank>()
    val selectedProduct   = LiveDataFactory.create<Product>()
    /**
     * CallbackDispatcher selector 0 writes the entered text here, converted to a String.
     */
    val inputText          = LiveDataFactory.create<String>()
    val accountText        = LiveDataFactory.create<String>()
    val selectedPosition  = LiveDataFactory.create<Int>()
    /**
     * The only field with a starting value; the rest stay empty until set.
     */
    val isLoading          = LiveDataFactory.createWithValue(false)
    val bankAdapter       = LiveDataFactory.create<BankAdapter>()
    val remark            = LiveDataFactory.create<String>()
    val stringList        = LiveDataFactory.create<ArrayList<String>>()
    val amountValidation  = LiveDataFactory.create<ValidateModel>()
    val accountValidation = LiveDataFactory.create<ValidateModel>()
    val submitEvent       = LiveDataFactory.createEvent<Unit>()
    /**
     * DepositSuccessHandler reads appsFlyerManager and signalManager from this ViewModel, so both
     * must be set before a deposit completes.
     */
    val successEvent      = LiveDataFactory.createEvent<Unit>()

    /** The form the dispatchers use: the request, its success and error handlers, the swallow flag and the tag. */
    fun <T : Any> subscribeWithCallback(
        source: io.reactivex.rxjava3.core.Observable<T>,
        onSuccess: Any,
        onError: Any,
        swallowAppError: Boolean,
        uniqueTag: String,
    ) = source.subscribeWithCallback(app.events.asCallback(onSuccess), app.events.asCallback(onError), swallowAppError, uniqueTag)
}
