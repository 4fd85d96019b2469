/*
 * Holds the settings screen's state in BehaviorSubjects, which replay their latest value to new
 * subscribers, and its one-shot actions in PublishSubjects. The fragment subscribes to these and
 * reacts to each. Many getters only return another property's subject, so an emission under either
 * name reaches the same subscribers. For example, supportEvent is logoutSuccess, which
 * CallbackDispatcher kind 0 fires after the session is cleared.
 */
package app.viewmodel

import android.app.Application
import app.helpers.SessionManager
import app.helpers.IntentEventBus as SignalR
import app.repository.SettingRepository
import io.reactivex.rxjava3.subjects.PublishSubject as EventSubject
import io.reactivex.rxjava3.subjects.BehaviorSubject as StateSubject
import app.ui3.BaseViewModel
import app.util.eventSubject
import app.util.stateSubject
import com.evneren.master4d.base.BaseWebViewModel
import com.evneren.master4d.server.response.Currency
import com.evneren.master4d.server.response.JsonGetVersion

class SettingViewModel(
    application: Application,
    val repo: SettingRepository,
    val sessionManager: SessionManager,
    val signalManager: SignalR,
) : BaseViewModel(application) {
    private val screenName: String = "setting"
    val isRefreshAvailable: StateSubject<Boolean> = stateSubject()
    /**
     * This is state, so a subscriber that arrives late still receives the last string set.
     */
    val cacheString: StateSubject<String> = stateSubject()
    val checkVersion: StateSubject<JsonGetVersion> = stateSubject()
    val theme: StateSubject<Boolean> = stateSubject()
    val currency: StateSubject<Currency> = stateSubject()
    val openLanguage: EventSubject<Unit> = eventSubject()
    val openChangePassword: EventSubject<Unit> = eventSubject()
    val openContactUs: EventSubject<Unit> = eventSubject()
    val openAboutUs: EventSubject<Unit> = eventSubject()
    val openPrivacyPolicy: EventSubject<Unit> = eventSubject()
    val openTermsAndConditions: EventSubject<Unit> = eventSubject()
    val clearCache: EventSubject<Unit> = eventSubject()
    val openAppUpdate: EventSubject<Unit> = eventSubject()
    val openWebView: EventSubject<BaseWebViewModel> = eventSubject()
    val showLogoutConfirm: EventSubject<Unit> = eventSubject()
    val logoutSuccess: EventSubject<Unit> = eventSubject()
    val openLogin: EventSubject<Unit> = eventSubject()
    val restartApp: EventSubject<Unit> = eventSubject()
    val openNotificationSettings: EventSubject<Unit> = eventSubject()
    val openCurrency: EventSubject<Unit> = eventSubject()
    override fun getScreenName(): String = screenName

    // What SettingFragment binds, under the names it uses.
    val lifecycleDisposeBag get() = uiState
    /**
     * This is the base loadStatus, which CallbackDispatcher kind 0 sets to SUCCESS when logout
     * completes.
     */
    val loadingState get() = loadStatus
    val versionInfo get() = checkVersion
    val isLoading get() = isRefreshAvailable
    val errorMessage2 get() = cacheString
    /**
     * This is its own subject and not an alias of isRefreshAvailable (that is isLoading), so the
     * two can hold different values.
     */
    val isRefreshing: StateSubject<Boolean> = stateSubject()
    // One event per row; SettingFragment turns each into its screen or dialog.
    val uiEvent: EventSubject<Unit> = eventSubject()
    /**
     * Unlike the getters, each of these is a separate PublishSubject: an emission reaches only
     * current subscribers and is not replayed.
     */
    val refreshEvent: EventSubject<Unit> = eventSubject()
    val logoutEvent: EventSubject<Unit> = eventSubject()
    val cancelEvent: EventSubject<Unit> = eventSubject()
    val languageEvent: EventSubject<Unit> = eventSubject()
    val themeEvent: EventSubject<Unit> = eventSubject()
    val termsEvent: EventSubject<Unit> = eventSubject()
    val privacyEvent: EventSubject<Unit> = eventSubject()
    val faqEvent: EventSubject<Unit> = eventSubject()
    /**
     * This is the same subject as openWebView.
     */
    val webPageEvent get() = openWebView
    val saveEvent: EventSubject<Unit> = eventSubject()
    val resetEvent: EventSubject<Unit> = eventSubject()
    val successEvent: EventSubject<Unit> = eventSubject()
    val openEvent: EventSubject<Unit> = eventSubject()
    // After logout or the notification reset has cleared the session, the app restarts.
    val supportEvent get() = logoutSuccess
    val appUpdateEvent get() = openAppUpdate
}
