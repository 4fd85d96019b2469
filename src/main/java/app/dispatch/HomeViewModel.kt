package app.dispatch

import android.app.Application
import api.HomeApi
import app.helpers.IntentEventBus
import app.helpers.SessionManager
import app.network2.ApiClient
import app.repository.HomeRepository
import app.repository.WalletRepository
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import com.evneren.master4d.base.BaseWebViewModel
import com.evneren.master4d.base.BottomDialogWebViewModel
import com.evneren.master4d.server.response.Announcements
import com.evneren.master4d.server.response.EventProduct
import com.evneren.master4d.server.response.HomeCover
import com.evneren.master4d.server.response.Partnership
import io.reactivex.rxjava3.subjects.BehaviorSubject as a_2
import io.reactivex.rxjava3.subjects.PublishSubject as b_2

class HomeViewModel(
    application: Application,
    val homeRepo: HomeRepository,
    val walletRepo: WalletRepository, val sessionManager: SessionManager, val signalManager: IntentEventBus
) : BaseViewModel(application) {

    override fun getScreenName(): String {
        return "home"
    }
    /**
     * Defaults to false, so checkLoggedIn treats the state as logged out until it is set to true.
     */
    val loggedIn: a_2<Boolean> = LiveDataFactory.createStateSubjectWithDefault(false)
    val bannerText: a_2<String> = LiveDataFactory.createStateSubject()
    val homeData: a_2<HomeCover> = LiveDataFactory.createStateSubject()
    val eventProducts: a_2<ArrayList<EventProduct>> = LiveDataFactory.createStateSubject()
    val headerText: a_2<String> = LiveDataFactory.createStateSubject()
    val eventProductClick: b_2<EventProduct> = LiveDataFactory.createEventSubject()
    val announcementList: b_2<ArrayList<Announcements>> = LiveDataFactory.createEventSubject()
    val bottomDialogEvent: b_2<BottomDialogWebViewModel> = LiveDataFactory.createEventSubject()
    val loadingEvent: b_2<Unit> = LiveDataFactory.createEventSubject()
    val refreshEvent: b_2<Unit> = LiveDataFactory.createEventSubject()
    val navigateBetThreeEvent: b_2<Unit> = LiveDataFactory.createEventSubject()
    val closeEvent: b_2<Unit> = LiveDataFactory.createEventSubject()
    val webViewEvent: b_2<BaseWebViewModel> = LiveDataFactory.createEventSubject()
    val partnershipList: b_2<ArrayList<Partnership>> = LiveDataFactory.createEventSubject()

    fun loadHomeData() {
        loadStatus.onNext(DisplayState.LOADING)
        // A fresh tag is made for each call, and the same value goes to both createService and
        // subscribeWithCallback.
        val tag = BaseViewModel.generateRandomTag()
        // Uses branch 0 of both the success and error dispatchers.
        subscribeWithCallback(
            (ApiClient.createService(HomeApi::class.java, tag, 60L) as HomeApi).getDrawerNavData(),
            HomeCallbackDispatcher(this, 0),
            ErrorCallbackDispatcher(this, 0),
            false, tag
        )
    }

    fun loadAnnouncements() {
        loadStatus.onNext(DisplayState.LOADING)
        val tag = BaseViewModel.generateRandomTag()
        subscribeWithCallback(
            (ApiClient.createService(HomeApi::class.java, tag, 60L) as HomeApi).getHome(),
            CallbackDispatcher2(this, 0),
            ErrorDispatcher(this, 0), false, tag
        )
    }

    /**
     * Only a true value counts. False or unset sends NAVIGATE_LOGIN and returns false.
     */
    fun checkLoggedIn(): Boolean {
        return if (loggedIn.value == true) true
        else {
            signalManager.emitEvent("NAVIGATE_LOGIN", null)
            false
        }
    }

    fun openDailyCheckinUrl() {
        // Uses the first entry with this key and skips null entries. No match or a null url opens
        // nothing.
        sessionManager.getOtherUrls().find { it?.key == "daily_checkin_attendance_url" }?.url?.let {
            bottomDialogEvent.onNext(BottomDialogWebViewModel(true, it))
        }
    }
}
