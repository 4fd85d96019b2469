package app.viewmodel

import android.app.Application
import api.ContentApi
import app.callbacks.ResponseHandler
import app.helpers.AppsFlyerManager
import app.helpers.IntentEventBus
import app.helpers.SessionManager
import app.network2.ApiClient
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import com.evneren.master4d.server.response.GetPackageInfoCover
import com.evneren.master4d.server.response.Package
import app.repository.AppRepository
import app.dispatch.subscribeWithCallback as dispatchSubscribe

/**
 * Loads the packages a user can choose from. The sessionManager, appsFlyerManager and
 * signalManager members are public because UpdatePackageHandler reaches them through this view
 * model.
 */
class PackageSelectionViewModel(
    application: Application,
    val sessionManager: SessionManager,
    val repository: AppRepository,
    val appsFlyerManager: AppsFlyerManager,
    val signalManager: IntentEventBus
    ) : BaseViewModel(application) {

    override fun getScreenName(): String = "package_selection"

    val packageInfo = LiveDataFactory.liveData<GetPackageInfoCover>()
    val selectedIndex = LiveDataFactory.liveData<Int>()
    val packages = LiveDataFactory.liveData<ArrayList<Package>>()
    val selectedTitle = LiveDataFactory.liveData<String>()
    val closeEvent = LiveDataFactory.eventSubject<Unit>()

    /**
     * Shows the loading state before the request starts. The response goes to ResponseHandler
     * branch 3 and errors go to CallbackDispatcher2 branch 2. Each call uses a new tag.
     */
    fun loadPackages() {
        loadStatus.onNext(DisplayState.LOADING)

        val tag = generateRandomTag()
        val observable = (ApiClient.create(ContentApi::class.java, tag, 60L) as ContentApi).getPackage()

        subscribeWithCallback(
            observable = observable,
            onSuccess = ResponseHandler(this, 3),
            onError = CallbackDispatcher2(this, 2),
            silentMode = false,
            dynamicTag = tag
        )

    }

    // What the package dispatchers read and drive on this view model.

    /** The chosen row of the rank list, and the rank id it stands for. */
    val selectedPosition = LiveDataFactory.liveData<Int>()
    val selectedRankId = LiveDataFactory.liveData<String>()

    /** The packages of the chosen rank, with their provider icons and rebate labels. */
    val packageList = LiveDataFactory.liveData<ArrayList<Package?>>()

    /** Asks the screen to load the packages. */
    val loadEvent = LiveDataFactory.eventSubject<Unit>()

    /** The loading state the update request shows. */
    val loadingState get() = loadStatus

    /** The dispatchers' name for loadPackages. */
    fun getPackages() = loadPackages()

    /** subscribeWithCallback under the names loadPackages gives its arguments. */
    fun <T : Any> subscribeWithCallback(
        observable: io.reactivex.rxjava3.core.Observable<T>,
        onSuccess: Any,
        onError: Any,
        silentMode: Boolean,
        dynamicTag: String,
    ) = dispatchSubscribe(observable, onSuccess, onError, silentMode, dynamicTag)
}
