/*
 * Loads the commission master data, keeps the rate list and the selected index in subjects, and
 * republishes the selected rate's split whenever the selection or the slider changes.
 * onMasterDataLoaded copies the loaded condition and rates into the display subjects, so it only
 * has effect once commRates holds a list. The slider edits the SideCommPlan objects inside
 * commRates in place, and submit serialises exactly those objects. validate gates submit, and a
 * successful submit is wired to finishTrigger so the screen closes.
 */
package app.referral2

import android.app.Application
import api.AffiliateApi
import app.callbacks.ErrorDispatchHandler
import app.dispatch.CallbackDispatcher2
import app.helpers.IntentEventBus
import app.model.ValidateStatus
import app.network2.ApiClient
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import app.util.ValidationUtils
import app.viewmodel.ResponseDispatcher
import com.evneren.master4d.R
import com.evneren.master4d.server.body.AddCommPlanParam
import com.evneren.master4d.server.body.SideCommPlan
import com.evneren.master4d.server.response.AddCommPlanMasterDataCover
import com.evneren.master4d.server.response.SideCommRate
import com.evneren.master4d.util.ValidateModel
import com.google.gson.Gson
import repository.ConfigRepository

/**
 * Add a commission plan: the master data lists one rate per game, and for the selected rate the
 * slider splits its total commission between the member (mine) and the friend.
 */
class AddCommPlanViewModel(application: Application, val repo: ConfigRepository, val signalManager: IntentEventBus) :
    BaseViewModel(application) {

    val masterData = LiveDataFactory.create<AddCommPlanMasterDataCover>()
    val conditionData = LiveDataFactory.create<String>()
    val commRates = LiveDataFactory.create<ArrayList<SideCommRate?>>()
    val sideCommRates get() = commRates
    /**
     * Starts at 0, so the first rate is shown before any radio button is picked.
     */
    val selectedIndex = LiveDataFactory.createDefault(0)
    val planName = LiveDataFactory.createDefault("")
    val inputText get() = planName
    val planNameValidation = LiveDataFactory.create<ValidateModel>()
    val planNameError get() = planNameValidation

    val mineCommissionPercent = LiveDataFactory.create<String>()
    val friendCommissionPercent = LiveDataFactory.create<String>()
    val ownTurnoverMax = LiveDataFactory.create<String>()
    val ownDivisor = LiveDataFactory.create<String>()
    val totalCommission = LiveDataFactory.create<String>()
    val compareMine = LiveDataFactory.create<Boolean>()
    val compareFriend = LiveDataFactory.create<Boolean>()
    val slotLevel = LiveDataFactory.create<Double>()
    val commissionPercentMatrix = LiveDataFactory.create<ArrayList<SideCommRate?>>()
    val successEvent = LiveDataFactory.createEvent<Unit>()
    val finishTrigger = LiveDataFactory.createEvent<Unit>()
    /**
     * Keeps the success-to-finish link from being added again when submit runs a second time, such
     * as after a failed request.
     */
    private var finishSubscribed = false

    override fun getScreenName(): String = "add_comm_plan"

    fun start() = fetchCommissionPlans()

    /** GET addCommPlanMasterData; CallbackDispatcher2 case 1 fills the rates. */
    fun fetchCommissionPlans() {
        loadStatus.onNext(DisplayState.LOADING)
        val tag = BaseViewModel.generateRandomTag()
        val api = ApiClient.createService(AffiliateApi::class.java, tag, 60L)
        callApi(api.getAddCommPlanMasterData(), CallbackDispatcher2(this, 1), ErrorDispatchHandler(2, this), false, tag)
    }

    fun onMasterDataLoaded() {
        loadStatus.onNext(DisplayState.SUCCESS)
        // Null values skip the push, leaving whatever the subjects held before.
        conditionData.value?.let { ownTurnoverMax.onNext(it) }
        commRates.value?.let { commissionPercentMatrix.onNext(it) }
        showSelected()
    }

    fun onPlanNameChanged(text: CharSequence) = planName.onNext(text.toString())

    fun toggleRadioButton(index: Int) {
        selectedIndex.onNext(index)
        showSelected()
    }

    /** The slider gives the member's own rate; the friend gets the rest of the rate's total. */
    fun onSliderUpdate(value: Float) {
        val rate = selectedRate() ?: return
        // A rate with no plan gets one created and stored on the rate itself, so the slider's
        // change lives in commRates and is what submit sends.
        val plan = rate.sideCommPlan ?: SideCommPlan(rate.value, 0.0).also { rate.sideCommPlan = it }
        plan.value = rate.value
        plan.commRate = value.toDouble()
        showSelected()
    }

    /**
     * A null index falls back to 0; an index past the list gives null, and the callers then return
     * without updating anything.
     */
    private fun selectedRate(): SideCommRate? = commRates.value?.getOrNull(selectedIndex.value ?: 0)

    private fun showSelected() {
        val rate = selectedRate() ?: return
        val total = rate.defaultComm?.toDouble() ?: 0.0
        val mine = rate.sideCommPlan?.commRate ?: 0.0
        // With defaultComm 10 and mine 3.5, friend is 6.5, shown as "3.5%" and "6.5%" with both
        // flags true; with mine 12, friend is -2.0 and both flags are false.
        val friend = total - mine
        totalCommission.onNext(total.toString())
        ownDivisor.onNext(rate.title.orEmpty())
        mineCommissionPercent.onNext("$mine%")
        friendCommissionPercent.onNext("$friend%")
        compareMine.onNext(mine in 0.0..total)
        compareFriend.onNext(friend in 0.0..total)
        slotLevel.onNext(mine)
    }

    /** Checks the plan name and every rate's split, then submits. */
    fun validate() {
        val nameOk = !planName.value.isNullOrEmpty()
        planNameValidation.onNext(
            ValidationUtils.createValidateModel(nameOk, null, R.string.plan_name_is_required, 2)
        )
        // Checks every rate, not just the selected one; an empty list passes, and a null rate
        // counts as 0 within 0..0.
        val ratesOk = commRates.value.orEmpty().all { rate ->
            val total = rate?.defaultComm?.toDouble() ?: 0.0
            val mine = rate?.sideCommPlan?.commRate ?: 0.0
            mine in 0.0..total
        }
        if (!ratesOk) {
            // Only the selected rate's display is refreshed here, and nothing is submitted.
            showSelected()
            return
        }
        // The name check runs first but only blocks here, after the rates pass, when the model
        // just posted has status ERROR.
        if (planNameValidation.value?.status != ValidateStatus.ERROR) submit()
    }

    /** POST addCommPlan: the rates' plans as JSON plus the plan name. */
    fun submit() {
        val plans = ArrayList<SideCommPlan?>()
        // Null rates add null plans, so the JSON array keeps the same positions as the rate list.
        commRates.value?.forEach { plans.add(it?.sideCommPlan) }
        val param = AddCommPlanParam(Gson().toJson(plans), planName.value)
        loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        val tag = BaseViewModel.generateRandomTag()
        val api = ApiClient.createService(AffiliateApi::class.java, tag, 60L)
        // Any later success event then ends the screen through finishTrigger.
        if (!finishSubscribed) successEvent.subscribeSafely { finishTrigger.onNext(Unit) }
        finishSubscribed = true
        callApi(api.submitCommPlan(param), ResponseDispatcher(this, 1), ErrorDispatchHandler(2, this), true, tag)
    }

    /**
     * Back ends the screen the same way a successful submit does.
     */
    fun onBackClicked() = finishTrigger.onNext(Unit)

    // The names the add-commission-plan screen uses.
    val activityLifecycle get() = uiState
    /** The screen's error signal carries no details, so it goes down the general error path. */
    fun handleError(signal: Unit) = handleError(null, false)
}
