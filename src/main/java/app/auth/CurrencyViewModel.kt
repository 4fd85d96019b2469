/*
 * Holds state for the currency screen: a holder for the currency list and five Unit event subjects
 * that other code pushes to and observes. The class runs no logic besides reporting its fixed
 * screen name.
 */
package app.auth

import android.app.Application
import app.helpers.SessionManager
import io.reactivex.rxjava3.subjects.PublishSubject as EventSubject
import app.repository.Logger
import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import com.evneren.master4d.server.response.Currency

class CurrencyViewModel(
    application: Application,
    val repo: Logger,
    val sessionManager: SessionManager
) : BaseViewModel(application) {

    private val screenName = "currency"
    val currencies = LiveDataFactory.newLiveData<ArrayList<Currency>>()
    val refreshTrigger4: EventSubject<Unit> = LiveDataFactory.newEventSubject()
    val retryTrigger4: EventSubject<Unit> = LiveDataFactory.newEventSubject()
    val backTrigger: EventSubject<Unit> = LiveDataFactory.newEventSubject()
    val openLoginEvent: EventSubject<Unit> = LiveDataFactory.newEventSubject()
    val openHomeEvent: EventSubject<Unit> = LiveDataFactory.newEventSubject()

    override fun getScreenName(): String = screenName
}
