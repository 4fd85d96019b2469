/*
 * Drives the change-affiliate-group dialog for one referral user. setAffiliateGroup stores the
 * model whose encodedUserId the save request sends and whose name fields label the dialog.
 * getAffiliateGroupList links the picked group's name to newAffiliateGroupText and routes bus
 * events to ActionDispatcher2 case 18. It then refetches the groups and rebuilds the model so that
 * the user's fields carry over. changeAffiliateGroup checks that a group was picked, posts the
 * change and, on success, closes the dialog through dismissDialogSubject.
 */
package app.referral2

import android.app.Application
import api.AffiliateApi
import app.callbacks.ApiResponseHandler
import app.callbacks.ResponseHandler
import app.dispatch.ActionDispatcher
import app.dispatch.ActionDispatcher2
import app.helpers.IntentEventBus
import app.network2.ApiClient
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import app.util.ValidationUtils
import com.evneren.master4d.R
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.module.affiliate.model.AffiliateGroupModel
import com.evneren.master4d.server.body.ChangeAffiliateGroupParam
import com.evneren.master4d.server.response.GetAffiliateGroupData
import com.evneren.master4d.server.response.JsonGetAffiliateGroup
import com.evneren.master4d.util.ValidateModel
import repository.ConfigRepository

/**
 * Change a referral user's affiliate group: the groups come from list-aff-group, the new one is
 * picked in SpinnerPickerActivity, and POST change-aff-group saves it.
 */
class AffiliateGroupViewModel2(application: Application, val repo: ConfigRepository, val signalManager: IntentEventBus) :
    BaseViewModel(application) {

    val lifecycleSubject get() = uiState
    val groupModel = LiveDataFactory.create<AffiliateGroupModel>()
    val affiliateGroupModel get() = groupModel
    val selectedGroup = LiveDataFactory.create<GetAffiliateGroupData>()
    val selectedGroupError = LiveDataFactory.create<ValidateModel>()
    val newAffiliateGroupError get() = selectedGroupError
    val username = LiveDataFactory.create<String>()
    val usernameText get() = username
    val groupName = LiveDataFactory.create<String>()
    val currentAffiliateGroupText get() = groupName
    val newAffiliateGroupText = LiveDataFactory.create<String>()
    val spinnerSelection = LiveDataFactory.createEvent<SpinnerModel>()
    val toastSubject get() = infoMessage
    val dismissDialogSubject = LiveDataFactory.createEvent<Unit>()

    override fun getScreenName(): String = "change_affiliate_group"

    /**
     * The whole model always replaces groupModel, but a null username or groupName leaves that
     * stream as it was.
     */
    fun setAffiliateGroup(model: AffiliateGroupModel) {
        groupModel.onNext(model)
        model.username?.let { username.onNext(it) }
        model.groupName?.let { groupName.onNext(it) }
    }

    /** GET list-aff-group; the picker's result then selects from this list. */
    fun getAffiliateGroupList() {
        // The picked group's name, or an empty string for a null name, becomes the dialog's
        // new-group text.
        selectedGroup.subscribeSafely { newAffiliateGroupText.onNext(it.name.orEmpty()) }
        // Every event on the shared IntentEventBus is passed to ActionDispatcher2 case 18.
        signalManager.events.subscribeSafely { ActionDispatcher2(this, 18).accept(it) }
        loadStatus.onNext(DisplayState.LOADING)
        val tag = BaseViewModel.generateRandomTag()
        val api = ApiClient.createService(AffiliateApi::class.java, tag, 60L)
        callApi(api.getAffiliateGroupList(), {
            loadStatus.onNext(DisplayState.SUCCESS)
            // This is read before the rebuild: the new AffiliateGroupModel takes its list from the
            // response but its groupName, username and encodedUserId from the current model. A
            // response with null data leaves groupModel unchanged.
            val model = groupModel.value
            (it as JsonGetAffiliateGroup).data?.let { list ->
                groupModel.onNext(AffiliateGroupModel(list, model?.groupName, model?.username, model?.encodedUserId))
            }
        }, ResponseHandler(this, 5), false, tag)
    }

    /** Emits the group spinner (ActionDispatcher case 17) for SpinnerPickerActivity. */
    fun showAffiliateGroupPicker() = ActionDispatcher(this, 17).accept(Unit)

    /**
     * Closes the dialog without sending anything.
     */
    fun cancel() = dismissDialogSubject.onNext(Unit)

    /** POST change-aff-group for the user with the picked group; a group is required. */
    fun changeAffiliateGroup() {
        val group = selectedGroup.value
        // The check result is emitted on every attempt, whether or not it passes, so the field's
        // error state is refreshed on each save and not only on failure.
        selectedGroupError.onNext(
            ValidationUtils.createValidateModel(group != null, null, R.string.affiliate_group_is_required, 2)
        )
        if (group == null) return
        // A null group id is sent as null, and so is encodedUserId when setAffiliateGroup has not
        // set a model.
        val param = ChangeAffiliateGroupParam(groupModel.value?.encodedUserId, group.id?.toInt())
        loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        val tag = BaseViewModel.generateRandomTag()
        val api = ApiClient.createService(AffiliateApi::class.java, tag, 60L)
        // swallowAppError is true here, unlike the list fetch. On success, ApiResponseHandler 2
        // runs first and onChangeSuccess follows it.
        callApi(api.changeAffiliateGroup(param), {
            ApiResponseHandler(2, this)(it)
            onChangeSuccess()
        }, ResponseHandler(this, 5), true, tag)
    }

    /** Signals the dialog listens to; successSubject runs onChangeSuccess. */
    val eventManager = AffiliateGroupEvents()

    /**
     * Ends the loading state first and then closes the dialog.
     */
    fun onChangeSuccess() {
        loadStatus.onNext(DisplayState.SUCCESS)
        dismissDialogSubject.onNext(Unit)
    }
}

/**
 * Holds the completion signal for a single change; each AffiliateGroupViewModel2 creates its own
 * instance.
 */
class AffiliateGroupEvents {
    val successSubject = LiveDataFactory.createSubject()
}
