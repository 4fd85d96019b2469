package app.callbacks

import android.app.Application

import com.evneren.master4d.server.response.GetPackageInfoCover
import com.evneren.master4d.server.response.User
import com.evneren.master4d.server.response.UserBank

import api.ProfileApi

import app.helpers.IntentEventBus
import app.helpers.SessionManager
import app.helpers.SignatureHasher
import app.network2.ApiClient
import app.repository.AccountRepository
import app.repository.AppRepository
import app.repository.WalletRepository
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import app.callback.CallbackDispatcher2
import app.callback.CallbackDispatcher3
import app.callback.CallbackDispatcher4
import app.callback.EventCallback
import app.callback.EventConsumer
import app.callback.UiActionCallback
import app.dispatch.DispatchConsumer

/**
 * Errors from its profile request go to ResponseHandler branch 0, which casts the owner back to
 * ProfileViewModel.
 */
class ProfileViewModel(
    application: Application,
    sessionManager: SessionManager,
    val accountRepository: AccountRepository,
    val mainRepo: AppRepository,
    val walletRepo: WalletRepository,
    val signatureManager: SignatureHasher,
    val signalManager: IntentEventBus,
) : BaseViewModel(application) {

    override fun getScreenName() = "profile"

    val userState: io.reactivex.rxjava3.subjects.BehaviorSubject<User> = LiveDataFactory.stateSubject()
    val stringState: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = LiveDataFactory.stateSubject()
    val bankListState: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<UserBank>> = LiveDataFactory.stateSubject()

    val stringEvent: io.reactivex.rxjava3.subjects.PublishSubject<String> = LiveDataFactory.eventSubject()
    val userEvent: io.reactivex.rxjava3.subjects.PublishSubject<User> = LiveDataFactory.eventSubject()
    val unitEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = LiveDataFactory.eventSubject()
    val packageInfoEvent: io.reactivex.rxjava3.subjects.PublishSubject<GetPackageInfoCover> = LiveDataFactory.eventSubject()
    val refreshEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = LiveDataFactory.eventSubject()

    fun fetchProfile() {
        // Loading is shown before the request is built.
        loadStatus.onNext(DisplayState.LOADING)
        // The same tag goes to the service and to the subscription, tying both to one request.
        val tag = generateRandomTag()
        val api = ApiClient.createService(ProfileApi::class.java, tag, 60L)
        api.getProfile().subscribeWithCallback({ ApiResponseHandler(1, this)(it) }, { ResponseHandler(this, 0)(it) }, false, tag)
    }

    // The names the profile dispatchers use: loading state, the user's banks (remove-bank reads the
    // first one), and the reload the profile screen listens to.
    val isLoading get() = loadStatus
    val bankData2 get() = bankListState
    val successEvent get() = unitEvent

    // The inputs and outputs the profile screen wires, under the names it uses. Each one goes to the
    // dispatcher case that does the job.
    val lifecycleSubject get() = uiState

    // The banks the screen shows: true when the member has at least one bank.
    val hasBankState: io.reactivex.rxjava3.core.Observable<Boolean>
        get() = bankListState.map { it.isNotEmpty() }

    // Reads the profile and the package ranks shown on the screen.
    fun onReady() {
        UiActionCallback(this, 3).accept(Unit)
        loadPackageInfo()
    }

    fun loadPackageInfo() {
        val tag = BaseViewModel.generateRandomTag()
        subscribeWithCallback(
            ApiClient.createService(api.ContentApi::class.java, tag, 60L).getPackage(),
            { ResponseCallback(this, 0)(it) },
            { ClickCallback(this, 0)(it) },
            false,
            tag,
        )
    }

    fun onResume() {}
    fun onRefresh() = CallbackDispatcher4(this, 2).accept(Unit)
    fun onRetry() = UiActionCallback(this, 3).accept(Unit)
    fun getProfile() = fetchProfile()

    // Edit opens the edit screen with the member last shown; nothing happens before it is loaded.
    fun onEditProfileClick() {
        userState.value?.let { userEvent.onNext(it) }
    }

    fun onAddBankClick() = CallbackDispatcher2(this, 5).accept(Unit)
    fun onRemoveBankClick() = CallbackDispatcher3(this, 4).accept(Unit)
    /** The username the screen copies to the clipboard. */
    val copyEvent: io.reactivex.rxjava3.subjects.PublishSubject<String> = LiveDataFactory.eventSubject()
    fun onUsernameClick() { userState.value?.username?.let { copyEvent.onNext(it) } }
    fun onProfileImageClick() = DispatchConsumer(this, 4).accept(Unit)
    fun onBackSignal() = EventConsumer(this, 4).accept(Unit)

    val eventManager get() = ProfileEvents(signalManager)
    fun onAppEvent(event: Pair<String?, android.content.Intent?>) = EventCallback(this, 4).accept(event)
}

class ProfileEvents(bus: IntentEventBus) {
    val eventSubject: io.reactivex.rxjava3.core.Observable<Pair<String?, android.content.Intent?>> = bus.events
}
