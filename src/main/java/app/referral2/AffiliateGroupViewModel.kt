/*
 * Holds the add-member form and the affiliate group list the member's group is picked from. start
 * seeds the currency from the session, mirrors each picked group's name into updateSelectedGroup
 * and then fetches the groups. Most get-only properties are aliases of a few underlying streams,
 * so a binding that uses an alias such as userNameErrorMsg reads and writes mobileValidation
 * itself. The text handlers copy the form fields into name, mobile and password, and the save step
 * works from those held values.
 */
package app.referral2

import android.app.Application
import android.content.Intent
import api.AffiliateApi
import app.callback.CallbackDispatcher4
import app.callback.EventCallback
import app.callback.UiActionCallback
import app.dispatch.CallbackDispatcher2
import app.dispatch.WalletDispatcher
import app.helpers.IntentEventBus
import app.helpers.SessionManager
import app.network2.ApiClient
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.server.response.Currency
import com.evneren.master4d.server.response.GetAffiliateGroupData
import com.evneren.master4d.util.ValidateModel
import repository.ConfigRepository

/**
 * Add a new member to my downline: name, mobile, password and an affiliate group picked from
 * list-aff-group, sent with POST add-new-member (UiActionCallback case 18 validates and sends).
 */
class AffiliateGroupViewModel(
    application: Application,
    val repo: ConfigRepository,
    val sessionManager: SessionManager,
    val signalManager: IntentEventBus,
) : BaseViewModel(application) {

    /**
     * The same bus instance as signalManager, under the name the screen binds to.
     */
    val eventBus get() = signalManager
    /**
     * name, mobile and password start as empty strings, so a save before any typing sees empty
     * text rather than no value.
     */
    val name = LiveDataFactory.createDefault("")
    val mobile = LiveDataFactory.createDefault("")
    val password = LiveDataFactory.createDefault("")
    val affiliateGroup = LiveDataFactory.create<GetAffiliateGroupData>()
    val selectedAffiliateGroup get() = affiliateGroup
    val groupList = LiveDataFactory.create<ArrayList<GetAffiliateGroupData?>>()
    val affiliateGroups get() = groupList
    val affiliateGroupList get() = groupList
    val selectedCurrency = LiveDataFactory.create<Currency>()
    val searchKeyword = LiveDataFactory.createDefault("")
    val searchAffiliateMember get() = searchKeyword

    /**
     * There is one ValidateModel stream per field; the Error and ErrorMsg names below are getters
     * over these four, so for example nameError, showErrorAffiliateName and nameErrorMsg always
     * show the same value.
     */
    val nameValidation = LiveDataFactory.create<ValidateModel>()
    val mobileValidation = LiveDataFactory.create<ValidateModel>()
    val passwordValidation = LiveDataFactory.create<ValidateModel>()
    val groupValidation = LiveDataFactory.create<ValidateModel>()
    val nameError get() = nameValidation
    val showErrorAffiliateName get() = nameValidation
    val mobileError get() = mobileValidation
    val passwordError get() = passwordValidation
    val affiliateGroupError get() = groupValidation
    val nameErrorMsg get() = nameValidation
    /**
     * Despite its name, this is the mobile field's validation stream, not a separate user name
     * check.
     */
    val userNameErrorMsg get() = mobileValidation
    val passwordErrorMsg get() = passwordValidation
    val groupNameErrorMsg get() = groupValidation

    /**
     * Fed by the subscription made in start with the picked group's name, or an empty string when
     * that name is null.
     */
    val updateSelectedGroup = LiveDataFactory.create<String>()
    val isSaveEnabled = LiveDataFactory.createDefault(true)
    val spinnerModel = LiveDataFactory.createEvent<SpinnerModel>()
    val openAffiliateGroupTrigger get() = spinnerModel
    val errorMessageRes get() = errorMessageId
    val unitEvent = LiveDataFactory.createEvent<Unit>()
    val completeEvent = LiveDataFactory.createEvent<Unit>()
    val navigateToMemberInfo get() = completeEvent

    override fun getScreenName(): String = "add_new_member"

    /**
     * selectedCurrency is set only when the session returns a currency; otherwise it stays without
     * a value.
     */
    fun start() {
        sessionManager.getCurrency()?.let { selectedCurrency.onNext(it) }
        affiliateGroup.subscribeSafely { updateSelectedGroup.onNext(it.name.orEmpty()) }
        loadData()
    }

    fun loadAffiliateGroup() = loadData()

    /** GET list-aff-group; CallbackDispatcher2 case 2 fills groupList. */
    fun loadData() {
        // Only the success lambda below sets SUCCESS; the error path is left to WalletDispatcher
        // case 3.
        loadStatus.onNext(DisplayState.LOADING)
        // The same tag goes to createService and to the subscription in callApi, so both belong to
        // one request.
        val tag = BaseViewModel.generateRandomTag()
        val api = ApiClient.createService(AffiliateApi::class.java, tag, 60L)
        callApi(api.getAffiliateGroupList(), {
            // The list is handled first and SUCCESS is set after it, so the screen leaves the
            // loading state with groupList already updated.
            CallbackDispatcher2(this, 2)(it)
            loadStatus.onNext(DisplayState.SUCCESS)
        }, WalletDispatcher(this, 3), false, tag)
    }

    /**
     * Each change replaces the whole value, and toString copies the CharSequence into a String, so
     * the stream keeps no reference to the editable text.
     */
    fun onNameChanged(text: CharSequence) = name.onNext(text.toString())
    fun onMobileChanged(text: CharSequence) = mobile.onNext(text.toString())
    fun onPasswordChanged(text: CharSequence) = password.onNext(text.toString())

    /** Builds the group spinner (EventCallback KIND_AFFILIATE_GROUP) for the picker. */
    fun onAffiliateGroupClicked() = EventCallback(this, 20).accept(Unit)

    /** The picker's "SPINNER_SELECTION" result picks the group (CallbackDispatcher4 case 22). */
    fun onAffiliateGroupSelected(result: Pair<String?, Intent?>) = CallbackDispatcher4(this, 22).accept(result)

    /**
     * Takes no arguments: case 18 works from the name, mobile, password and affiliateGroup values
     * held here.
     */
    fun onSaveClicked() = UiActionCallback(this, 18).accept(Unit)

    // The names the add-new-member screen uses.
    val activityLifecycle get() = uiState
    /** The screen's error signal carries no details, so it goes down the general error path. */
    fun handleError(signal: Unit) = handleError(null, false)
}
