package app.events

import android.app.Application
import app.callbacks.ClickCallback
import app.callbacks.DispatchCallback
import app.helpers.AppsFlyerManager
import app.helpers.IntentEventBus
import app.network2.ApiClient
import app.repository.WalletRepository
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import api.WalletApi
import com.evneren.master4d.module.wallet.model.HistoryDetailBottomModel
import com.evneren.master4d.server.response.HistoryData
import io.reactivex.rxjava3.subjects.BehaviorSubject as a_2
import io.reactivex.rxjava3.subjects.PublishSubject as b_2

/**
 * Loads paged wallet history filtered by search text and a date range. Its state is exposed as a_2
 * and b_2 holders.
 */
class HistoryViewModel(
    application: Application,
    val repository: WalletRepository,
    val appsFlyerManager: AppsFlyerManager,
    val signalManager: IntentEventBus
) :
    BaseViewModel(application) {

    private val screenName = "history_fragment"

    override fun getScreenName() = screenName


    val searchQuery: a_2<String> = LiveDataFactory.createLiveData()
    val historyList: a_2<ArrayList<HistoryData>> = LiveDataFactory.createLiveData()
    val filteredHistoryList: a_2<ArrayList<HistoryData>> = LiveDataFactory.createLiveData()
    val cachedHistoryList: a_2<ArrayList<HistoryData>> = LiveDataFactory.createLiveData()
    val detailEvent: b_2<HistoryDetailBottomModel> = LiveDataFactory.createEventSubject()
    val selectedHistoryEvent: b_2<HistoryData> = LiveDataFactory.createEventSubject()

    /**
     * Both dates start as "" rather than null, so getHistory always gets a String for them.
     */
    val fromDate: a_2<String> = LiveDataFactory.createLiveDataWithDefault("")
    val toDate: a_2<String> = LiveDataFactory.createLiveDataWithDefault("")
    val clearEvent: a_2<Unit> = LiveDataFactory.createLiveData()
    val refreshEvent: a_2<Unit> = LiveDataFactory.createLiveData()

    val errorEvent: b_2<String> = LiveDataFactory.createEventSubject()
    val messageEvent: b_2<String> = LiveDataFactory.createEventSubject()
    val finishEvent: b_2<Unit> = LiveDataFactory.createEventSubject()

    /**
     * When firstLoad is not true, the current page and loading flag are kept. This lets the same
     * call fetch the next page.
     */
    fun loadHistory() {
        // A first load restarts paging from page 1
        if (firstLoad.value == true) {
            loadStatus.onNext(DisplayState.LOADING)
            currentPage.onNext(1)
            isLoadingMore.onNext(false)
        }

        val tag = generateRandomTag()
        subscribeWithCallback(
            ApiClient.createService(WalletApi::class.java, tag, 60L).getHistory(
                searchQuery.value,
                currentPage.value,
                pageSize.value,
                fromDate.value,
                toDate.value
            ),
            DispatchCallback(this, 6),
            ClickCallback(this, 2),
            false,
            tag
        )
    }
}
