package app.referral2

import android.app.Application
import api.AffiliateApi
import app.callbacks.ErrorDispatchHandler
import com.evneren.master4d.server.response.ReferralUser
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.dispatch.ApiCallbackHandler
import app.helpers.IntentEventBus
import app.network2.ApiClient
import repository.ConfigRepository
import app.util.LiveDataFactory

/**
 * Paged member list filtered by keyword and a date range. A new query is marked by firstLoad;
 * later calls fetch whatever page currentPage holds.
 */
class MemberReportViewModel(application: Application, val repo: ConfigRepository, val signalManager: IntentEventBus) :
    BaseViewModel(application) {

    private val screenName = "member_report"

    val referralUsers = LiveDataFactory.create<ArrayList<ReferralUser>>()
    val referralUsersLoaded = LiveDataFactory.create<ArrayList<ReferralUser>>()
    val referralUsersResult = LiveDataFactory.create<ArrayList<ReferralUser>>()
    val keyword = LiveDataFactory.createDefault("")
    val fromDate = LiveDataFactory.createDefault("")
    /**
     * toDate is created without a default, unlike fromDate and keyword, which start as empty
     * strings.
     */
    val toDate = LiveDataFactory.create<String>()

    val errorMessage3 = LiveDataFactory.createEvent<String>()
    val successMessage = LiveDataFactory.createEvent<String>()
    val finishTrigger = LiveDataFactory.createEvent<Unit>()
    val selectedUser = LiveDataFactory.createEvent<ReferralUser>()
    val closeTrigger = LiveDataFactory.createEvent<Unit>()
    val refreshTrigger2 = LiveDataFactory.create<Unit>()
    val retryTrigger2 = LiveDataFactory.create<Unit>()
    val isRefresh = LiveDataFactory.createDefault(false)

    fun loadData() = loadMemberReport()

    override fun getScreenName(): String {
        return screenName
    }

    fun loadMemberReport() {

        // A fresh load starts again from the first page
        if (this.firstLoad.value == true) {
            // Resetting to page 1 and clearing isLoadingMore makes a new search replace the list
            // rather than add to it.
            this.loadStatus.onNext(DisplayState.LOADING)
            this.currentPage.onNext(1)
            this.isLoadingMore.onNext(false)
        }

        // The same tag goes to both the service and callApi, tying this request to its callbacks.
        val tag = BaseViewModel.generateRandomTag()

        val api =
            ApiClient.createService(AffiliateApi::class.java, tag, 60L)

        // Arguments are positional: page, size, keyword, then fromDate and toDate. Their
        // order must match getDownlineList's parameters.
        callApi(
            api.getDownlineList(this.currentPage.value, this.pageSize.value, this.keyword.value, this.fromDate.value, this.toDate.value),
            ApiCallbackHandler(this@MemberReportViewModel, 5),
            ErrorDispatchHandler(3, this@MemberReportViewModel),
            false,
            tag
        )
    }

    // The names the member report screen and its dispatchers use for the streams above.
    val lifecycleSubject get() = uiState
    /** The app-wide result events (a key and its intent), such as REFRESH_REFERRAL_LIST. */
    val appEvents = AppEvents(signalManager)
    class AppEvents(bus: IntentEventBus) { val subject = bus.events }
    val memberList get() = referralUsersResult
    val emptyState get() = referralUsers
    val loadingState get() = isLoadingMore
    val resetDateEvent get() = closeTrigger
    val fromDateState get() = retryTrigger2
    val toDateState get() = refreshTrigger2
    val addMemberEvent get() = selectedUser
    val openCalendarEvent get() = errorMessage3
    /** The date the to-date picker opens on, sent when the to-date card is tapped. */
    val openPickerEvent = LiveDataFactory.createEvent<String>()
    /** The date the from-date picker opens on, sent when the from-date card is tapped. */
    val openFromPickerEvent = LiveDataFactory.createEvent<String>()
    /** Sent when the add-member row is tapped; the screen opens the add-member page. */
    val close = LiveDataFactory.createEvent<Unit>()
    val memberDetailEvent get() = close
    val description get() = keyword
    fun fetchMemberReport() = loadMemberReport()

    // Paging of the member list, as ApiCallbackHandler case 5 keeps it: the server's last page,
    // and whether more pages follow the current one.
    val lastPage = LiveDataFactory.createDefault(1)
    val isLastPage = LiveDataFactory.createDefault(false)
    fun <T> isValidList(list: ArrayList<T>?) = updateEmptyState(list)
    fun appendListData(
        list: ArrayList<ReferralUser?>,
        oriList: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<ReferralUser>>,
        loaderList: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<ReferralUser>>,
        currentList: io.reactivex.rxjava3.subjects.BehaviorSubject<ArrayList<ReferralUser>>,
    ) = ArrayList(list.filterNotNull()).mergeListState(oriList, loaderList, currentList)
}
