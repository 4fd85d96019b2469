/*
 * Runs the affiliate selection dialog in four steps. loadAffiliates fills affiliateList,
 * selectAffiliate records a pick and enables confirming, submitSelection asks for confirmation
 * with the group's name, and confirmSelection sends the change. Both requests pass ClickCallback
 * case 1 as their error handler. Nothing is sent without a pick, because confirmSelection returns
 * early when selectedAffiliate has no value.
 */
package app.referral2

import android.app.Application
import api.AffiliateApi
import app.callbacks.ClickCallback
import app.callbacks.DispatchCallback
import app.helpers.IntentEventBus
import app.network2.ApiClient
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import com.evneren.master4d.server.body.UpdateMemberAffiliateGroupParam
import com.evneren.master4d.server.response.GetAffiliateGroupData
import com.evneren.master4d.server.response.JsonGetAffiliateGroup
import repository.ConfigRepository

/**
 * The affiliate selection dialog: lists the groups (GET list-aff-group), and after the user
 * confirms the picked one, saves it with POST update-member-aff-group.
 */
class SelectAffiliateViewModel(application: Application, val repo: ConfigRepository, val intentEventBus: IntentEventBus) :
    BaseViewModel(application) {

    val lifecycleInput get() = uiState
    val affiliateList = LiveDataFactory.create<ArrayList<GetAffiliateGroupData?>>()
    val selectedAffiliate = LiveDataFactory.create<GetAffiliateGroupData>()
    /**
     * Starts false and is only ever set to true, by selectAffiliate; nothing here sets it back to
     * false.
     */
    val confirmEnabled = LiveDataFactory.createDefault(false)
    /** The picked group's name, for the confirmation dialog. */
    val confirmRequest = LiveDataFactory.createEvent<String>()
    val affiliateSelected = LiveDataFactory.createEvent<Unit>()
    val selectionResult get() = affiliateSelected
    val closeEvent = LiveDataFactory.createEvent<Unit>()

    override fun getScreenName(): String = "affiliate_selection"

    fun loadAffiliates() {
        loadStatus.onNext(DisplayState.LOADING)
        val tag = BaseViewModel.generateRandomTag()
        val api = ApiClient.createService(AffiliateApi::class.java, tag, 60L)
        callApi(api.getAffiliateGroupList(), {
            // A response with null data still sets SUCCESS but leaves affiliateList as it was.
            loadStatus.onNext(DisplayState.SUCCESS)
            (it as JsonGetAffiliateGroup).data?.let { list -> affiliateList.onNext(list) }
        }, ClickCallback(this, 1), false, tag)
    }

    fun selectAffiliate(group: GetAffiliateGroupData) {
        selectedAffiliate.onNext(group)
        confirmEnabled.onNext(true)
    }

    fun submitSelection() {
        // With no pick, no confirmation is requested; a null name is sent as an empty string.
        selectedAffiliate.value?.let { confirmRequest.onNext(it.name.orEmpty()) }
    }

    /** POST update-member-aff-group; DispatchCallback case 4 announces the selection. */
    fun confirmSelection() {
        val group = selectedAffiliate.value ?: return
        loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        val tag = BaseViewModel.generateRandomTag()
        val api = ApiClient.createService(AffiliateApi::class.java, tag, 60L)
        // The id is converted to an Int and then to text, so an id of 7 is sent as "7". A null id
        // is sent as null.
        callApi(
            api.updateMemberAffGroup(UpdateMemberAffiliateGroupParam(group.id?.toInt()?.toString())),
            DispatchCallback(this, 4),
            ClickCallback(this, 1),
            true,
            tag
        )
    }
}
