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
}
