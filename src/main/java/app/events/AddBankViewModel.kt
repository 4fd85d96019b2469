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
}
