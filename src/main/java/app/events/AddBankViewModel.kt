package app.events

import android.app.Application
import app.repository.WalletRepository
import app.helpers.IntentEventBus as SignalManager
import app.helpers.SignatureHasher as SignatureManager
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.server.response.BankOption
import com.evneren.master4d.util.ValidateModel
import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.ArrayList

class AddBankViewModel(
    application: Application,
    val repository: WalletRepository,
    val signatureManager: SignatureManager,
    val signalManager: SignalManager
) : BaseViewModel(application) {

    override fun getScreenName(): String = "add_bank"

    /**
     * Only this subject is created with an initial value, the empty string.
     */
    val bankNumber: BehaviorSubject<String> = LiveDataFactory.createDefault("")
    val bankName: BehaviorSubject<String> = LiveDataFactory.create()
    val profileType: BehaviorSubject<String> = LiveDataFactory.create()
    val maskedAccount: BehaviorSubject<ValidateModel> = LiveDataFactory.create()
    val accountNumberInput: BehaviorSubject<ValidateModel> = LiveDataFactory.create()
    val accountNumberConfirm: BehaviorSubject<ValidateModel> = LiveDataFactory.create()
    val bankOptions: BehaviorSubject<ArrayList<BankOption>> = LiveDataFactory.create()
    val bankNames: BehaviorSubject<ArrayList<String>> = LiveDataFactory.create()
    val bankCount: BehaviorSubject<Int> = LiveDataFactory.create()
    /**
     * As a PublishSubject, this does not replay selections made before a subscriber attaches.
     */
    val spinnerSelection: PublishSubject<SpinnerModel> = LiveDataFactory.createPublish()

    // The names the add-bank dialog and its dispatchers use. The three error holders are the
    // ones the server's field errors go to (ResponseHandler case 7): bank, account number,
    // holder name.
    val bankError get() = maskedAccount
    val accountNameError get() = accountNumberInput
    val bankAccountError get() = accountNumberInput
    val showErrorBankFullName get() = accountNumberConfirm
    val bankHolderNameError get() = accountNumberConfirm
    val selectedBankIndex get() = bankCount
    val bankOptionList get() = bankOptions
    val sign get() = signatureManager

    val bankAccountInput: BehaviorSubject<String> = LiveDataFactory.createDefault("")
    val bankHolderNameInput: BehaviorSubject<String> = LiveDataFactory.createDefault("")
    val bankNameList: BehaviorSubject<ArrayList<String?>> = LiveDataFactory.create()
    val bankSpinnerClick: PublishSubject<Unit> = LiveDataFactory.createPublish()
    val addBankClick: PublishSubject<Unit> = LiveDataFactory.createPublish()
    val addBankSuccess: PublishSubject<Unit> = LiveDataFactory.createPublish()
    val toastMessage get() = infoMessage

    /** The spinner picker's answers reach the dialog as signal events ("SPINNER_SELECTION"). */
    val selectionManager get() = this
    val selectedItem get() = signalManager.events
    val selectedBank: PublishSubject<Pair<String?, android.content.Intent?>> = LiveDataFactory.createPublish()

    /** A field check: on the main thread it runs at once, so the submit's validity test that follows sees it. */
    fun <T : Any> bindObservable(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) =
        subscribeFlowable(source, consumer)

    /** The form the dispatchers use: the request, its success and error handlers, the swallow flag and the tag. */
    fun <T : Any> subscribeWithCallback(
        source: io.reactivex.rxjava3.core.Observable<T>,
        onSuccess: Any,
        onError: Any,
        swallowAppError: Boolean,
        uniqueTag: String,
    ) = source.subscribeWithCallback(app.events.asCallback(onSuccess), app.events.asCallback(onError), swallowAppError, uniqueTag)
}
