package app.events

import android.app.Application
import app.helpers.SessionManager
import app.repository.WalletRepository
import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import com.evneren.master4d.server.response.Currency
import com.evneren.master4d.util.ValidateModel

/**
 * Every value subject starts empty. `completedEvent` is an event subject, separate from the state
 * values.
 */
class TransferViewModel(
    application: Application,
    val repository: WalletRepository,
    val sessionManager: SessionManager
) : BaseViewModel(application) {

    override fun getScreenName(): String = "transfer"

    val message: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = LiveDataFactory.emptySubject()
    val amount: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = LiveDataFactory.emptySubject()
    /**
     * EventConsumer mode 0 writes the entered mobile number here as a String.
     */
    val phone: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = LiveDataFactory.emptySubject()
    /** The receiver's user id; when set, the transfer goes to it instead of a mobile number. */
    val targetId: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = LiveDataFactory.emptySubject()
    val currency: io.reactivex.rxjava3.subjects.BehaviorSubject<Currency> = LiveDataFactory.emptySubject()
    val phoneValidation: io.reactivex.rxjava3.subjects.BehaviorSubject<ValidateModel> = LiveDataFactory.emptySubject()
    val amountValidation: io.reactivex.rxjava3.subjects.BehaviorSubject<ValidateModel> = LiveDataFactory.emptySubject()
    val completedEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = LiveDataFactory.eventSubject()

    /** The named form the dispatchers use: io is the request, onNext and onError its handlers. */
    fun <T : Any> subscribeWithCallback(
        io: io.reactivex.rxjava3.core.Observable<T>,
        onNext: Any,
        onError: Any,
        hasWrapper: Boolean,
        tag: String,
    ) = io.subscribeWithCallback(asCallback(onNext), asCallback(onError), hasWrapper, tag)

    val progressDialogState get() = loadStatus
}
