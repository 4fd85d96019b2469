package app.viewmodel

import android.app.Application
import api.ContentApi
import app.announcement.HomeFragment
import app.callbacks.ResponseHandler
import app.dispatch.ErrorCallbackDispatcher
import app.dispatch.HomeCallbackDispatcher
import app.gson.GsonProvider
import app.helpers.AffiliateLinkStore
import app.helpers.IntentEventBus
import app.helpers.ResourceResolver
import app.helpers.SessionManager
import app.intentextras.LiveChatFragment
import app.intentextras.SettingFragment
import app.login.LoginFragment
import app.menu.MainMenuModel
import app.network2.ApiClient
import app.referral.ReferralFragment
import app.ui2.WalletFragment
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.LiveDataFactory
import com.evneren.master4d.R
import app.enums.HomeDestination
import app.repository.AppRepository
import app.repository.WalletRepository

/**
 * Holds the main screen's state: which bottom tab is selected, the styling of each tab, and the
 * events that the screen observes.
 */
class MainViewModel(
    application: Application,
    private val walletRepo: WalletRepository,
    private val mainRepo: AppRepository,
    private val sessionManager: SessionManager,
    private val resourceManager: ResourceResolver,
    private val signalManager: IntentEventBus,
    private val branchManager: AffiliateLinkStore
) : BaseViewModel(application) {

    override val screenName: String = "main"

    val pushNotificationEnabled = LiveDataFactory.liveData<Boolean>()
    val statusMessage = LiveDataFactory.liveData<String>()
    val selectedTab = LiveDataFactory.liveData<HomeDestination>()
    val homeTab = LiveDataFactory.liveData<MainMenuModel>()
    val loginTab = LiveDataFactory.liveData<MainMenuModel>()
    val walletTab = LiveDataFactory.liveData<MainMenuModel>()
    val referralTab = LiveDataFactory.liveData<MainMenuModel>()
    val settingTab = LiveDataFactory.liveData<MainMenuModel>()
    val liveChatTab = LiveDataFactory.liveData<MainMenuModel>()
    val refreshEvent = LiveDataFactory.liveData<Boolean>()

    val webViewEvent = LiveDataFactory.eventSubject<Unit>()
    val openEvent = LiveDataFactory.eventSubject<Unit>()
    val messageEvent = LiveDataFactory.eventSubject<String>()
    val homeRefreshEvent = LiveDataFactory.eventSubject<Unit>()
    val appUpdateEvent = LiveDataFactory.eventSubject<Unit>()
    val dismissEvent = LiveDataFactory.eventSubject<Unit>()
    /**
     * Clears the stored affiliate group before fetching CMS data, so a value from an earlier
     * session is not read while the request is in flight.
     */
    fun loadAffiliateGroup() {
        // Stores the JSON form of null rather than removing the key, so the key always exists
        // after this call.
        sessionManager.preferences.putValue(GsonProvider.getGson().toJson(null), "AFFILIATE_GROUP_TYPE")

        loadStatus.onNext(DisplayState.LOADING)

        // The same tag goes to the client and to subscribeWithCallback so that both refer to this
        // one request.
        val tag = generateRandomTag()

        val observable = (ApiClient.create(ContentApi::class.java, tag, 60L) as ContentApi).getCmsData()

        // The integer passed to each handler selects which branch of that handler runs. Changing
        // it changes which code handles the response.
        subscribeWithCallback(
            observable = observable,
            onSuccess = ResponseHandler(this, 2),
            onError = CallbackDispatcher2(this, 1),
            silentMode = false,
            dynamicTag = tag
        )
    }

    /**
     * Unlike loadAffiliateGroup, this sets DISPLAY_LOADING rather than LOADING.
     */
    fun loadWallet() {
        loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        val tag = generateRandomTag()
        val observable = walletRepo.getWalletBalance(0, tag)
        subscribeWithCallback(
            observable = observable,
            onSuccess = HomeCallbackDispatcher(this, 1),
            onError = ErrorCallbackDispatcher(this, 1),
            silentMode = false,
            dynamicTag = tag
        )
    }

    /**
     * Rebuilds all six tab models from the current selectedTab. Call it after every change to
     * selectedTab, or the tabs will show the old selection. If selectedTab matches none of the
     * destinations, every tab gets the deselected styling.
     */
    fun updateBottomNavigation() {
        // Each call creates a new fragment instance for every tab, even the tabs that are not
        // selected.
        homeTab.onNext(MainMenuModel(
            iconColor = resourceManager.getColorByCondition(
                R.color.color_icon_selected, selectedTab.value == HomeDestination.HOME,
                R.color.color_icon_deselected
            ),
            textColor = resourceManager.getColorByCondition(
                R.color.color_text_selected, selectedTab.value == HomeDestination.HOME,
                R.color.color_text_deselected
            ),
            backgroundResId = resourceManager.getDrawableByCondition(
                R.drawable.bg_bottom_navigation_selected_item, selectedTab.value == HomeDestination.HOME,
                R.drawable.bg_bottom_navigation_unselected_item
            ),
            isSelected = selectedTab.value == HomeDestination.HOME,
            fragment = HomeFragment()
        ))

        loginTab.onNext(MainMenuModel(
            iconColor = resourceManager.getColorByCondition(
                R.color.color_icon_selected, selectedTab.value == HomeDestination.LOGIN,
                R.color.color_icon_deselected
            ),
            textColor = resourceManager.getColorByCondition(
                R.color.color_text_selected, selectedTab.value == HomeDestination.LOGIN,
                R.color.color_text_deselected
            ),
            backgroundResId = resourceManager.getDrawableByCondition(
                R.drawable.bg_bottom_navigation_selected_item, selectedTab.value == HomeDestination.LOGIN,
                R.drawable.bg_bottom_navigation_unselected_item
            ),
            isSelected = selectedTab.value == HomeDestination.LOGIN,
            fragment = LoginFragment()
        ))

        walletTab.onNext(MainMenuModel(
            iconColor = resourceManager.getColorByCondition(
                R.color.color_icon_selected, selectedTab.value == HomeDestination.WALLET,
                R.color.color_icon_deselected
            ),
            textColor = resourceManager.getColorByCondition(
                R.color.color_text_selected, selectedTab.value == HomeDestination.WALLET,
                R.color.color_text_deselected
            ),
            backgroundResId = resourceManager.getDrawableByCondition(
                R.drawable.bg_bottom_navigation_selected_item, selectedTab.value == HomeDestination.WALLET,
                R.drawable.bg_bottom_navigation_unselected_item
            ),
            isSelected = selectedTab.value == HomeDestination.WALLET,
            fragment = WalletFragment()
        ))

        referralTab.onNext(MainMenuModel(
            iconColor = resourceManager.getColorByCondition(
                R.color.color_icon_selected, selectedTab.value == HomeDestination.REFERRAL,
                R.color.color_icon_deselected
            ),
            textColor = resourceManager.getColorByCondition(
                R.color.color_text_selected, selectedTab.value == HomeDestination.REFERRAL,
                R.color.color_text_deselected
            ),
            backgroundResId = resourceManager.getDrawableByCondition(
                R.drawable.bg_bottom_navigation_selected_item, selectedTab.value == HomeDestination.REFERRAL,
                R.drawable.bg_bottom_navigation_unselected_item
            ),
            isSelected = selectedTab.value == HomeDestination.REFERRAL,
            fragment = ReferralFragment()
        ))

        settingTab.onNext(MainMenuModel(
            iconColor = resourceManager.getColorByCondition(
                R.color.color_icon_selected, selectedTab.value == HomeDestination.SETTING,
                R.color.color_icon_deselected
            ),
            textColor = resourceManager.getColorByCondition(
                R.color.color_text_selected, selectedTab.value == HomeDestination.SETTING,
                R.color.color_text_deselected
            ),
            backgroundResId = resourceManager.getDrawableByCondition(
                R.drawable.bg_bottom_navigation_selected_item, selectedTab.value == HomeDestination.SETTING,
                R.drawable.bg_bottom_navigation_unselected_item
            ),
            isSelected = selectedTab.value == HomeDestination.SETTING,
            fragment = SettingFragment()
        ))

        // The live chat tab uses color_special in both states, so its icon and text never change
        // with selection. Only its background follows the selected state.
        liveChatTab.onNext(MainMenuModel(
            iconColor = resourceManager.getColorByCondition(
                R.color.color_special, selectedTab.value == HomeDestination.LIVECHAT,
                R.color.color_special
            ),
            textColor = resourceManager.getColorByCondition(
                R.color.color_special, selectedTab.value == HomeDestination.LIVECHAT,
                R.color.color_special
            ),
            backgroundResId = resourceManager.getDrawableByCondition(
                R.drawable.bg_bottom_navigation_selected_item, selectedTab.value == HomeDestination.LIVECHAT,
                R.drawable.bg_bottom_navigation_unselected_item
            ),
            isSelected = selectedTab.value == HomeDestination.LIVECHAT,
            fragment = LiveChatFragment()
        ))
    }

}
