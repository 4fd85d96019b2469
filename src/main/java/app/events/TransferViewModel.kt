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

    override val screenName: String = "transfer"

    val message: ye.a_2<String> = LiveDataFactory.emptySubject()
    val amount: ye.a_2<String> = LiveDataFactory.emptySubject()
    /**
     * EventConsumer mode 0 writes the entered reference text here as a String.
     */
    val reference: ye.a_2<String> = LiveDataFactory.emptySubject()
    val currency: ye.a_2<Currency> = LiveDataFactory.emptySubject()
    val phoneValidation: ye.a_2<ValidateModel> = LiveDataFactory.emptySubject()
    val amountValidation: ye.a_2<ValidateModel> = LiveDataFactory.emptySubject()
    val completedEvent: ye.b_2<Unit> = LiveDataFactory.eventSubject()
}
