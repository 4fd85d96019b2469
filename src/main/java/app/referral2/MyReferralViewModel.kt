package app.referral2

import android.app.Application
import api.AffiliateApi
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.server.response.AffiliateGroupData
import com.evneren.master4d.server.response.GetCommPlanCover
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.dispatch.CallbackDispatcher2
import app.dispatch.ErrorDispatcher
import app.helpers.IntentEventBus
import app.network2.ApiClient
import repository.ConfigRepository
import app.util.LiveDataFactory

/**
 * Loads the commission plan cover. It is not paged, so every call starts a fresh request.
 */
class MyReferralViewModel(application: Application, val repo: ConfigRepository, val signalManager: IntentEventBus) :
    BaseViewModel(application) {

    private val screenName = "my_referral"

    /**
     * The cover is held here as state, and commPlanCoverEvent carries it as an event.
     */
    val commPlanCover = LiveDataFactory.create<GetCommPlanCover>()
    val affiliateGroup = LiveDataFactory.create<AffiliateGroupData>()

    val errorMessage4 = LiveDataFactory.createEvent<String>()
    val successMessage = LiveDataFactory.createEvent<String>()
    val commPlanCoverEvent = LiveDataFactory.createEvent<GetCommPlanCover>()
    val spinnerSelection = LiveDataFactory.createEvent<SpinnerModel>()

    override fun getScreenName(): String {
        return screenName
    }

    fun loadCommPlanCover() {

        // Loading is shown on every call, since no first-load check guards it.
        this.loadStatus.onNext(DisplayState.LOADING)

        val tag = BaseViewModel.generateRandomTag()

        val api =
            ApiClient.createService(AffiliateApi::class.java, tag, 60L)

        // getCommPlan takes no arguments, so the result depends on nothing held in this class.
        callApi(
            api.getCommPlan(),
            CallbackDispatcher2(this@MyReferralViewModel, 4),
            ErrorDispatcher(this@MyReferralViewModel, 1),
            false,
            tag
        )
    }

    /** The commission plan cover, under the name the dispatchers use. */
    fun getCommCover() = loadCommPlanCover()

    // The names MyReferralFragment binds to, over the subjects and dispatcher cases above.
    /** The fragment's lifecycle, handed in as its inputs are bound. */
    val lifecycleInput get() = uiState
    /** The selected group carries the referral link and the plan rates the screen shows. */
    val referralInfo get() = affiliateGroup
    /** The link to copy (ActionDispatcher case 14 puts it on successMessage). */
    val copyEvent get() = successMessage
    /** The link to share (ClickDispatcher case 20 puts it on errorMessage4). */
    val shareEvent get() = errorMessage4
    /** A cover without groups asks for a new plan to be added. */
    val addPlanEvent get() = commPlanCoverEvent
    /** The commission plan spinner (UiActionCallback case 21). */
    val planPickerEvent get() = spinnerSelection
    val eventBus get() = signalManager

    fun loadReferral() = loadCommPlanCover()
    fun refresh() = loadCommPlanCover()
    /** Not paged: the next page is the whole cover again. */
    fun loadMore() = loadCommPlanCover()
    /** Add plan hands the current cover on addPlanClick (EventCallback case 23); the screen opens the add-plan page. */
    fun addPlan() = app.callback.EventCallback(this, 23).accept(Unit)
    val addPlanClick = LiveDataFactory.createEvent<GetCommPlanCover>()
    fun copyReferralLink() = app.callbacks.ActionDispatcher(this, 14).accept(Unit)
    fun shareReferralLink() = app.dispatch.ClickDispatcher(this, 20).accept(Unit)
    fun selectPlan() = app.callback.UiActionCallback(this, 21).accept(Unit)
    /** Spinner results and REFRESH_REFERRAL from the event bus (CallbackDispatcher4 case 26). */
    fun handleEvent(event: Pair<String?, android.content.Intent?>) = app.callback.CallbackDispatcher4(this, 26).accept(event)
}
