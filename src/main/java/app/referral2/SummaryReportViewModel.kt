package app.referral2

import android.app.Application
import api.AffiliateApi
import com.evneren.master4d.server.response.SummaryData
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.dispatch.ErrorCallbackDispatcher
import app.viewmodel.ResponseDispatcher
import app.network2.ApiClient
import repository.ConfigRepository
import app.util.LiveDataFactory

/**
 * Loads the affiliate summary for the range from startDate to endDate. There is no paging, so each
 * call replaces the whole result.
 */
class SummaryReportViewModel(application: Application, val repo: ConfigRepository) :
    BaseViewModel(application) {

    private val screenName = "summary_report"

    /**
     * Both dates start as empty strings, so a load before any range is picked sends empty values.
     */
    val endDate = LiveDataFactory.createDefault("")
    val startDate = LiveDataFactory.createDefault("")
    val summaries = LiveDataFactory.create<ArrayList<SummaryData>>()

    val errorMessage6 = LiveDataFactory.createEvent<String>()
    val successMessage = LiveDataFactory.createEvent<String>()
    val closeTrigger = LiveDataFactory.createEvent<Unit>()
    val refreshTrigger3 = LiveDataFactory.create<Unit>()
    val retryTrigger3 = LiveDataFactory.create<Unit>()

    override fun getScreenName(): String {
        return screenName
    }

    fun loadSummary() {
        val tag = BaseViewModel.generateRandomTag()

        // Loading is shown on every call, unlike the paged lists, which show it only on a first
        // load.
        this.loadStatus.onNext(DisplayState.LOADING)

        val api =
            ApiClient.createService(AffiliateApi::class.java, tag, 60L)

        // startDate goes before endDate here, matching the order of getAffiliateSummary's
        // parameters.
        callApi(
            api.getAffiliateSummary(this.startDate.value, this.endDate.value),
            ResponseDispatcher(this@SummaryReportViewModel, 3),
            ErrorCallbackDispatcher(this@SummaryReportViewModel, 3),
            false,
            tag
        )
    }

    /** The screen's lifecycle, handed in as its inputs are bound. */
    val lifecycleSubject get() = uiState

    fun fetchSummary() = loadSummary()

    /** Set when the screen becomes visible, just before the summary is fetched again. */
    val isRefresh = LiveDataFactory.createDefault(false)

    fun fetchData() = loadSummary()
}

// The names ResponseDispatcher case 3 gives the summary report's members.

/** Sets the empty or success state for the summary rows; true when there are rows to show. */
fun <T> SummaryReportViewModel.validateList(list: ArrayList<T>?) = updateEmptyState(list)

/** Takes the server's summary rows into summaries, without the null entries. */
class SummaryListInput(private val viewModel: SummaryReportViewModel) {
    fun onNext(rows: ArrayList<SummaryData?>) = viewModel.summaries.onNext(ArrayList(rows.filterNotNull()))
}

val SummaryReportViewModel.summaryList get() = SummaryListInput(this)
