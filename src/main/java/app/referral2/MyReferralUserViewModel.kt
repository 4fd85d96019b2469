package app.referral2

import android.app.Application
import api.AffiliateApi
import app.callbacks.DispatchCallback
import com.evneren.master4d.server.response.ReferralUser
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.dispatch.CallbackDispatcher2
import app.helpers.IntentEventBus
import app.network2.ApiClient
import repository.ConfigRepository
import app.util.LiveDataFactory

/**
 * Paged referral-user list filtered by keyword only; it uses the same downline endpoint as the
 * member report.
 */
class MyReferralUserViewModel(application: Application, val repo: ConfigRepository, val signalManager: IntentEventBus) :
    BaseViewModel(application) {

    private val screenName = "my_referral_user_fragment"

    val referralUsers = LiveDataFactory.create<ArrayList<ReferralUser>>()
    val referralUsersLoaded = LiveDataFactory.create<ArrayList<ReferralUser>>()
    val referralUsersResult = LiveDataFactory.create<ArrayList<ReferralUser>>()
    /**
     * keyword has no default here, so its value may be unset on the first load.
     */
    val keyword = LiveDataFactory.create<String>()
    val selectedUser = LiveDataFactory.createEvent<ReferralUser>()
    val isRefresh = LiveDataFactory.createDefault(false)

    fun loadData() = loadReferralUsers()

    override fun getScreenName(): String {
        return screenName
    }

    fun loadReferralUsers() {
        // A fresh load starts again from the first page
        if (this.firstLoad.value == true) {
            // Only a first load resets paging; otherwise the current page is requested, which is
            // how further pages load.
            this.loadStatus.onNext(DisplayState.LOADING)
            this.currentPage.onNext(1)
            this.isLoadingMore.onNext(false)
        }

        val tag = BaseViewModel.generateRandomTag()

        val api =
            ApiClient.createService(AffiliateApi::class.java, tag, 60L)

        // keyword sits in the third position and the last two arguments are empty strings, so only
        // page, size and keyword change between calls.
        callApi(
            api.getDownlineList(this.currentPage.value, this.pageSize.value, this.keyword.value, "", ""),
            DispatchCallback(this@MyReferralUserViewModel, 5),
            CallbackDispatcher2(this@MyReferralUserViewModel, 3),
            false,
            tag
        )
    }

    /** Stops the pull-to-refresh spinner. */
    val refreshDone = LiveDataFactory.createEvent<Unit>()

    /** The list's end was reached: the next page loads and is added to the list. */
    fun fetch() = loadMore(false)

    /** Loads the list again from the first page. */
    private fun reload() {
        firstLoad.onNext(true)
        loadReferralUsers()
    }

    fun onRetry() = reload()

    fun onRefresh() {
        reload()
        refreshDone.onNext(Unit)
    }

    /** A tapped row opens that user's details. */
    fun action(user: ReferralUser?) {
        if (user != null) selectedUser.onNext(user)
    }

    /** A refresh reloads from page 1 (with the new search text when given); otherwise the next page loads. */
    fun loadMore(isRefresh: Boolean, searchValue: String? = null) {
        if (searchValue != null) keyword.onNext(searchValue)
        if (isRefresh) return reload()
        firstLoad.onNext(false)
        loadReferralUsers()
    }
}
