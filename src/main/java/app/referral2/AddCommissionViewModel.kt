package app.referral2

import android.app.Application
import api.AffiliateApi
import app.callback.CallbackDispatcher4
import app.callback.UiActionCallback
import app.callbacks.ResponseHandler
import app.network2.ApiClient
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import app.viewmodel.CallbackDispatcher2
import com.evneren.master4d.server.response.BonusCommission
import repository.ConfigRepository

/**
 * Bonus commission list: GET affiliate-commission, paged, for an optional date range.
 * ResponseHandler case 4 merges each page into the lists below.
 */
class AddCommissionViewModel(application: Application, val repo: ConfigRepository) :
    BaseViewModel(application) {

    val lifecycleSubject get() = uiState
    val fromDate = LiveDataFactory.createDefault("")
    val toDate = LiveDataFactory.createDefault("")
    val firstInput get() = fromDate
    val secondInput get() = toDate
    val fromDateText get() = fromDate
    val toDateText get() = toDate
    val firstInputError = LiveDataFactory.createEvent<Unit>()
    val secondInputError = LiveDataFactory.createEvent<Unit>()
    val clearFilterEvent = LiveDataFactory.createEvent<Unit>()
    val selectedPlanName = LiveDataFactory.createDefault("")
    val amount = LiveDataFactory.createDefault("")
    val isRefresh = LiveDataFactory.createDefault(false)

    val page = LiveDataFactory.createDefault(1)
    val lastPage = LiveDataFactory.createDefault(1)
    val hasMore = LiveDataFactory.createDefault(false)
    val loadMoreState get() = hasMore
    /** First page, later pages, and everything loaded so far (mergeListState's three lists). */
    val commissionList = LiveDataFactory.create<ArrayList<BonusCommission?>>()
    val appendCommissionList = LiveDataFactory.create<ArrayList<BonusCommission?>>()
    val allCommissions = LiveDataFactory.create<ArrayList<BonusCommission?>>()
    val listState get() = commissionList
    val emptyState get() = appendCommissionList
    val loadingState get() = allCommissions
    val isEmptyList = LiveDataFactory.create<Boolean>()
    val commissionEvent = LiveDataFactory.createEvent<BonusCommission>()
    val openDetail get() = commissionEvent
    val messageEvent get() = infoMessage

    override fun getScreenName(): String = "bonus_commission"

    fun validateList(list: ArrayList<BonusCommission?>?): Boolean =
        updateEmptyState(list).also { isEmptyList.onNext(!it) }

    /** Loads the page in [page]; a first load starts again from page 1. */
    fun loadCommission() {
        if (firstLoad.value == true) {
            loadStatus.onNext(DisplayState.LOADING)
            page.onNext(1)
        }
        val tag = BaseViewModel.generateRandomTag()
        val api = ApiClient.createService(AffiliateApi::class.java, tag, 60L)
        callApi(
            api.getAffiliateCommission(page.value, pageSize.value, fromDate.value, toDate.value),
            ResponseHandler(this, 4),
            CallbackDispatcher2(this, 4),
            false,
            tag
        )
    }

    fun loadData() = loadCommission()
    fun reload() = loadCommission()
    fun submitCommission() = loadCommission()

    fun getBonusCommission() {
        firstLoad.onNext(true)
        loadCommission()
    }

    fun refresh() = getBonusCommission()

    fun loadMore() {
        if (hasMore.value != true) return
        firstLoad.onNext(false)
        loadCommission()
    }

    /** Both dates are required for a search (CallbackDispatcher4 case 23). */
    fun search() = CallbackDispatcher4(this, 23).accept(Unit)

    /** Clears both dates and reloads (UiActionCallback case 19). */
    fun resetDateRange() = UiActionCallback(this, 19).accept(Unit)

    /** The fragment sends it each time the page becomes visible: the list loads again from page 1. */
    val loadingSubject = LiveDataFactory.createEvent<Unit>().also { subject ->
        subject.subscribe { getBonusCommission() }
    }

    /** Open a date picker at the current date; the fragment shows the dialog. */
    val fromDatePickerEvent = LiveDataFactory.createEvent<String>()
    val toDatePickerEvent = LiveDataFactory.createEvent<String>()

    /** The day picked in the dialog, as "yyyy-MM-dd". */
    val fromDatePicked = LiveDataFactory.createEvent<String>()
    val toDatePicked = LiveDataFactory.createEvent<String>()

    fun showFromDatePicker() = fromDatePickerEvent.onNext(fromDate.value.orEmpty())
    fun showToDatePicker() = toDatePickerEvent.onNext(toDate.value.orEmpty())
}
