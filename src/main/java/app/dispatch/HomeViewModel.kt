/*
 * Holds the home screen's state as Rx subjects and starts its two network loads. Each load tags
 * its request with a random tag and passes it to subscribeWithCallback along with a success
 * dispatcher and an error dispatcher. BehaviorSubjects keep the latest value for late subscribers,
 * while PublishSubjects carry one-off events such as clicks and navigation. sessionManager and
 * signalManager are also used from outside; ApiResultHandler branch 0, for example, updates the
 * stored balance through them. Login gating and the daily check-in link are resolved locally,
 * without a network call.
 */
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
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class HomeViewModel(
    application: Application,
    val homeRepo: HomeRepository,
    val walletRepo: WalletRepository, val sessionManager: SessionManager, val signalManager: IntentEventBus
) : BaseViewModel(application) {

    override fun getScreenName(): String {
        return "home"
    }
    /**
     * Starts at false, so checkLoggedIn refuses until something sets this to true.
     */
    val loggedIn: BehaviorSubject<Boolean> = LiveDataFactory.createStateSubjectWithDefault(false)
    val bannerText: BehaviorSubject<String> = LiveDataFactory.createStateSubject()
    val homeData: BehaviorSubject<HomeCover> = LiveDataFactory.createStateSubject()
    val eventProducts: BehaviorSubject<ArrayList<EventProduct>> = LiveDataFactory.createStateSubject()
    val headerText: BehaviorSubject<String> = LiveDataFactory.createStateSubject()
    val eventProductClick: PublishSubject<EventProduct> = LiveDataFactory.createEventSubject()
    val announcementList: PublishSubject<ArrayList<Announcements>> = LiveDataFactory.createEventSubject()
    val bottomDialogEvent: PublishSubject<BottomDialogWebViewModel> = LiveDataFactory.createEventSubject()
    val loadingEvent: PublishSubject<Unit> = LiveDataFactory.createEventSubject()
    val refreshEvent: PublishSubject<Unit> = LiveDataFactory.createEventSubject()
    val navigateBetThreeEvent: PublishSubject<Unit> = LiveDataFactory.createEventSubject()
    val closeEvent: PublishSubject<Unit> = LiveDataFactory.createEventSubject()
    val webViewEvent: PublishSubject<BaseWebViewModel> = LiveDataFactory.createEventSubject()
    val partnershipList: PublishSubject<ArrayList<Partnership>> = LiveDataFactory.createEventSubject()

    fun loadHomeData() {
        // LOADING is posted before the request is built.
        loadStatus.onNext(DisplayState.LOADING)
        // The same tag goes to both createService and subscribeWithCallback, tying the service to
        // its subscription.
        val tag = BaseViewModel.generateRandomTag()
        // Results go to HomeCallbackDispatcher branch 0 and errors to ErrorCallbackDispatcher
        // branch 0.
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
        // Same flow as loadHomeData, but it calls getHome and routes through CallbackDispatcher2
        // and ErrorDispatcher.
        subscribeWithCallback(
            (ApiClient.createService(HomeApi::class.java, tag, 60L) as HomeApi).getHome(),
            CallbackDispatcher2(this, 0),
            ErrorDispatcher(this, 0), false, tag
        )
    }

    /**
     * Returns true only when loggedIn holds true. False or no value sends NAVIGATE_LOGIN and
     * returns false, so callers can simply stop.
     */
    fun checkLoggedIn(): Boolean {
        return if (loggedIn.value == true) true
        else {
            signalManager.emitEvent("NAVIGATE_LOGIN", null)
            false
        }
    }

    fun openDailyCheckinUrl() {
        // Takes the first other-URL entry keyed daily_checkin_attendance_url, skipping null
        // entries; if none matches or its url is null, no dialog event is sent.
        sessionManager.getOtherUrls().find { it?.key == "daily_checkin_attendance_url" }?.url?.let {
            bottomDialogEvent.onNext(BottomDialogWebViewModel(true, it))
        }
    }
}
