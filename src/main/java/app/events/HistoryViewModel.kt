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
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Loads paged wallet history filtered by search text and a date range. Its state is exposed as BehaviorSubject
 * and PublishSubject holders.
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


    val searchQuery: BehaviorSubject<String> = LiveDataFactory.createLiveData()
    val historyList: BehaviorSubject<ArrayList<HistoryData>> = LiveDataFactory.createLiveData()
    val filteredHistoryList: BehaviorSubject<ArrayList<HistoryData>> = LiveDataFactory.createLiveData()
    val cachedHistoryList: BehaviorSubject<ArrayList<HistoryData>> = LiveDataFactory.createLiveData()
    val detailEvent: PublishSubject<HistoryDetailBottomModel> = LiveDataFactory.createEventSubject()
    val selectedHistoryEvent: PublishSubject<HistoryData> = LiveDataFactory.createEventSubject()

    /**
     * Both dates start as "" rather than null, so getHistory always gets a String for them.
     */
    val fromDate: BehaviorSubject<String> = LiveDataFactory.createLiveDataWithDefault("")
    val toDate: BehaviorSubject<String> = LiveDataFactory.createLiveDataWithDefault("")
    val clearEvent: BehaviorSubject<Unit> = LiveDataFactory.createLiveData()
    val refreshEvent: BehaviorSubject<Unit> = LiveDataFactory.createLiveData()

    val errorEvent: PublishSubject<String> = LiveDataFactory.createEventSubject()
    val messageEvent: PublishSubject<String> = LiveDataFactory.createEventSubject()
    val finishEvent: PublishSubject<Unit> = LiveDataFactory.createEventSubject()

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

    // The names the History tab (HistoryFragment) and ActionDispatcher2 use. The type of history
    // is searchQuery, the range is fromDate and toDate, and loadHistory fetches a page.
    val screenState get() = uiState
    val startDate get() = fromDate
    val endDate get() = toDate
    val eventManager get() = signalManager
    val hasMoreItems get() = isLoadingMore
    val loadingState get() = loadStatus
    val fromDateLabel get() = fromDate
    val toDateLabel get() = toDate
    val scrollToTop: PublishSubject<Unit> = LiveDataFactory.createEventSubject()
    val showFromDatePicker: PublishSubject<String> = LiveDataFactory.createEventSubject()
    val showToDatePicker: PublishSubject<String> = LiveDataFactory.createEventSubject()
    val fromDateError: PublishSubject<String> = LiveDataFactory.createEventSubject()
    val toDateError: PublishSubject<String> = LiveDataFactory.createEventSubject()

    fun fetchHistory() = loadHistory()

    fun onTypeChanged(type: String) = searchQuery.onNext(type)

    /** The tab became visible: the first page is loaded afresh. */
    fun onVisible() = ConsumerDispatcher(this, 0).accept(Unit)

    fun onResume() = Unit

    fun onRefresh() = ConsumerDispatcher(this, 0).accept(Unit)

    fun onRetry() = ConsumerDispatcher(this, 0).accept(Unit)

    /** The list reached its end: the next page is fetched while there is one. */
    fun onLoadMore() {
        if (isLoadingMore.value == true) {
            firstLoad.onNext(false)
            loadHistory()
        }
    }

    /** An order opens its receipt, any other entry the detail sheet (CallbackDispatcher3 kind 27). */
    fun onItemClick(position: Int) = app.callback.CallbackDispatcher3(this, 27).accept(position)

    fun onFromDateClick() = showFromDatePicker.onNext(fromDate.value ?: "")

    fun onToDateClick() = showToDatePicker.onNext(toDate.value ?: "")

    fun onFromDateSelected(date: String) = fromDate.onNext(date)

    fun onToDateSelected(date: String) = toDate.onNext(date)

    fun onReset() = app.dispatch.ActionDispatcher2(this, 25).accept(Unit)

    /** Search loads the first page when both dates are set (ClickDispatcher kind 23). */
    fun onSearch() {
        scrollToTop.onNext(Unit)
        app.dispatch.ClickDispatcher(this, 23).accept(Unit)
    }

    /** BO_REFRESH reloads the withdrawal and deposit lists (ActionDispatcher kind 16). */
    fun onEvent(event: Pair<String?, android.content.Intent?>) = app.callbacks.ActionDispatcher(this, 16).accept(event)

    // Names the dispatchers use for the members above.
    /** The type of history ("order", "hit", ...), which is also the path of its detail. */
    val historyType get() = searchQuery
    val path get() = searchQuery
    val walletHistoryData get() = historyList
    /** An order opens its detail page; CallbackDispatcher3 kind 27. */
    val walletHistoryDetailDataSourceChanel get() = selectedHistoryEvent
    /** Any other history opens the detail bottom sheet. */
    val triggerBottomSheet get() = detailEvent
    fun <T : Any> io.reactivex.rxjava3.core.Observer<T>.publish(value: T) = onNext(value)
}
