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
}
