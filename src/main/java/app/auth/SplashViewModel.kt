/*
 * Loads the server's app version for "android" and binds the splash screen's input events to
 * dispatcher objects. fetchVersion signals loading, creates the AccountApi service with a fresh
 * tag and routes the result to CallbackDispatcher2 case 8 and any error to HomeCallbackDispatcher
 * case 6. bindInput subscribes the screen's four input subjects, plus the IntentEventBus events,
 * to numbered dispatcher cases. The result holders and the PublishSubjects below are the outputs
 * that the screen observes.
 */
package app.auth

import android.app.Application
import api.AccountApi
import app.dispatch.ClickDispatcher
import app.dispatch.HomeCallbackDispatcher
import app.events.CallbackRouter
import app.events.EventConsumer
import app.events.RegisterGenericConsumer
import app.callbacks.ActionDispatcher
import app.helpers.AppsFlyerManager
import app.helpers.IntentEventBus
import app.helpers.SessionManager
import app.network2.ApiClient
import app.repository.Logger
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LifecycleCancelObserver
import app.util.LiveDataFactory
import app.viewmodel.CallbackDispatcher2
import com.evneren.master4d.server.response.JsonGetVersion
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * SplashViewModel
 * Fetches the app version from the server and binds the splash screen's input events.
 */
class SplashViewModel(
    application: Application,
    val repository: Logger,
    val sessionManager: SessionManager,
    val appsFlyerManager: AppsFlyerManager,
    val signalManager: IntentEventBus
) : BaseViewModel(application) {


    private val screenName = "splash_screen"
    override fun getScreenName(): String {
        return screenName
    }


    val versionResult = LiveDataFactory.a<JsonGetVersion>()
    val message = LiveDataFactory.a<String>()
    /**
     * These outputs are PublishSubjects, so an event reaches only the observers subscribed when it
     * is emitted. Nothing is replayed to a screen that subscribes later.
     */
    val openHome: PublishSubject<Unit> = LiveDataFactory.c()
    val openLogin: PublishSubject<Unit> = LiveDataFactory.c()
    val forceUpdate: PublishSubject<Unit> = LiveDataFactory.c()
    val firstLaunchEvent: PublishSubject<String> = LiveDataFactory.c()
    val mainLogicEvent: PublishSubject<Unit> = LiveDataFactory.c()
    // After the master data: no saved currency opens the currency screen, otherwise the main one.
    val currencyMissing: PublishSubject<Unit> = LiveDataFactory.c()
    val masterDataReady: PublishSubject<Unit> = LiveDataFactory.c()

    /**
     * The same tag goes to both createService and subscribeWithCallback, which ties this request
     * to its subscription. Each call makes a new tag.
     */
    fun fetchVersion() {
        val tag = generateRandomTag()
        // This method only raises the loading state and never clears it.
        loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        val service = ApiClient.createService(AccountApi::class.java, tag, 60L)
        service.getApkVersion("android").subscribeWithCallback(
            { CallbackDispatcher2(this, 8)(it) },
            HomeCallbackDispatcher(this, 6),
            false,
            tag,
        )
    }


    /**
     * The screen implements this interface. Each bindInput call subscribes every subject again, so
     * binding twice doubles the handlers.
     */
    interface SplashInput {
        val failureEvent: PublishSubject<Unit>
        val successEvent: PublishSubject<Unit>
        val timeoutEvent: PublishSubject<Unit>
        val retryEvent: PublishSubject<Unit>
        val userData: LifecycleCancelObserver?
    }

    fun bindInput(input: SplashInput) {
        // When userData is null, nothing is pushed to uiState and only the subscriptions below are
        // made.
        input.userData?.let { uiState.onNext(it) }
        subscribeLight(input.failureEvent, CallbackRouter(this, 11))
        subscribeLight(input.successEvent, EventConsumer(this, 7))
        subscribeLight(input.timeoutEvent, RegisterGenericConsumer(this, 3))
        subscribeLight(input.retryEvent, ClickDispatcher(this, 29))
        // The bus events are bound here alongside the screen's inputs, so they are handled only
        // after bindInput runs.
        subscribeLight(signalManager.events, ActionDispatcher(this, 21))
    }


}
