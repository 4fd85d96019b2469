/*
 * Holds the History screen's master data. loadMasterData emits LOADING and requests the history
 * master data, with ApiCallbackHandler(this, 7) handling success and ErrorDispatchHandler(5, this)
 * handling errors. masterDataState carries the order type whose tab should open. viewCreated,
 * refresh and onErrorDialogDismiss each just call loadMasterData again.
 */
package app.events

import android.app.Application
import app.callbacks.ErrorDispatchHandler
import app.dispatch.ApiCallbackHandler
import model.HistoryOrderType
import app.network2.ApiClient
import app.repository.WalletRepository
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import api.WalletApi
import com.evneren.master4d.server.response.HistoryMasterDataCover
import io.reactivex.rxjava3.subjects.BehaviorSubject

class HistoryMasterDataViewModel(application: Application, val repository: WalletRepository) :
    BaseViewModel(application) {

    /**
     * This fixed name is what getScreenName returns.
     */
    private val screenName = "history"
    override fun getScreenName() = screenName

    val masterDataState: BehaviorSubject<HistoryOrderType> = LiveDataFactory.createLiveData()
    val masterDataList: BehaviorSubject<ArrayList<HistoryMasterDataCover>> = LiveDataFactory.createLiveData()
    val statusCode: BehaviorSubject<Int> = LiveDataFactory.createLiveData()

    fun loadMasterData() {
        // LOADING is emitted before the request is created.
        loadStatus.onNext(DisplayState.LOADING)
        val tag = generateRandomTag()

        // false is passed as swallowAppError, where the reset-password request passes true.
        subscribeWithCallback(
            ApiClient.createService(WalletApi::class.java, tag, 60L).getHistoryMasterData(),
            ApiCallbackHandler(this, 7),
            ErrorDispatchHandler(5, this),
            false,
            tag
        )
    }


    // The names the History screen (HistoryActivity) uses: the page to open is masterDataState,
    // and loadMasterData fetches the tabs.
    val screenContextSubject get() = uiState

    /**
     * Only emits the type; it does not start a load.
     */
    fun openTypeToDefaultTab(type: HistoryOrderType) = masterDataState.onNext(type)

    fun viewCreated() = loadMasterData()

    fun refresh() = loadMasterData()

    /** After an error dialog is closed the tabs are asked for again. */
    fun onErrorDialogDismiss() = loadMasterData()
}
