/*
 * Backs the main screen with a bottom navigation of six tabs: home, login, wallet, referral,
 * setting and live chat. selectedTab holds the chosen HomeDestination, and updateBottomNavigation
 * reads it and pushes a fresh MainMenuModel into each tab subject. showFragmentEvent merges those
 * subjects, so the screen receives each rebuilt tab with its new fragment. Tab models change only
 * inside updateBottomNavigation, so it has to run after every change of selectedTab for the tabs
 * to follow. loadWallet and loadAffiliateGroup send network requests keyed by a random tag, and
 * many getters expose the same subjects under second names.
 */
package app.viewmodel

import android.app.Application
import android.content.Intent
import app.callback.ActionConsumer2
import app.callback.CallbackDispatcher3
import app.callback.EventConsumer
import app.dispatch.ActionCallback
import app.dispatch.ActionDispatcher2
import app.dispatch.CallbackDispatcher
import app.dispatch.DispatchConsumer
import app.util.FormatUtils
import io.reactivex.rxjava3.core.Observable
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
 * walletRepo serves loadWallet and branchManager feeds joinNowState.
 */
class MainViewModel(
    application: Application,
    private val walletRepo: WalletRepository,
    private val mainRepo: AppRepository,
    val sessionManager: SessionManager,
    private val resourceManager: ResourceResolver,
    val signalManager: IntentEventBus,
    private val branchManager: AffiliateLinkStore
) : BaseViewModel(application) {

    override fun getScreenName(): String = "main"

    val pushNotificationEnabled = LiveDataFactory.liveData<Boolean>()
    val statusMessage = LiveDataFactory.liveData<String>()
    val selectedTab = LiveDataFactory.liveData<HomeDestination>()
    /**
     * Each tab subject holds the MainMenuModel last built for that tab by updateBottomNavigation.
     */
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

    // The selected tab, under the names its handlers use.
    val selectedDest get() = selectedTab
    val homeDestination get() = selectedTab
    val currentDestination get() = selectedTab
    val bottomNavClickEvent get() = selectedTab
    val destination get() = selectedTab
    /**
     * loggedIn starts false, so the login tab is offered and the wallet tab hidden until something
     * emits true.
     */
    val loggedIn = LiveDataFactory.createDefault(false)
    val loggedInState get() = loggedIn
    /**
     * loggedInState and isLoggedIn, like guestState, are loggedIn itself.
     */
    val isLoggedIn get() = loggedIn
    val walletBalance = LiveDataFactory.liveData<String>()
    /**
     * balance is walletBalance itself, filled by loadWallet.
     */
    val balance get() = walletBalance
    val actionEvent = LiveDataFactory.eventSubject<Unit>()
    val selectPackageEvent = LiveDataFactory.eventSubject<Unit>()
    val turnoverTwoEvent = LiveDataFactory.eventSubject<Unit>()
    val defaultEvent = LiveDataFactory.eventSubject<Unit>()
    val bottomNavSignal = LiveDataFactory.eventSubject<Unit>()
    val openLoginEvent = LiveDataFactory.eventSubject<Unit>()
    val openProfileEvent = LiveDataFactory.eventSubject<Unit>()
    val openLiveChatEvent = LiveDataFactory.eventSubject<Unit>()
    /**
     * openPromotionEvent is openEvent itself, so both names fire together.
     */
    val openPromotionEvent get() = openEvent

    // What MainActivity shows: each tab's selection, which tabs are offered, and the page to put in.
    val homeSelected: Observable<Boolean> get() = homeTab.map { it.isSelected }
    val walletSelected: Observable<Boolean> get() = walletTab.map { it.isSelected }
    val referralSelected: Observable<Boolean> get() = referralTab.map { it.isSelected }
    val settingSelected: Observable<Boolean> get() = settingTab.map { it.isSelected }
    /**
     * loginVisible is the inverse of loggedIn and walletVisible is loggedIn itself, so the login
     * and wallet tabs are never offered together.
     */
    val loginVisible: Observable<Boolean> get() = loggedIn.map { !it }
    val walletVisible: Observable<Boolean> get() = loggedIn
    /**
     * liveChatVisible starts true, and nothing in this class changes it.
     */
    val liveChatVisible = LiveDataFactory.createDefault(true)
    /**
     * Each read builds a new merged stream. A subscriber gets one model per tab each time
     * updateBottomNavigation runs, in the order the tabs are rebuilt: home, login, wallet,
     * referral, setting, live chat.
     */
    val showFragmentEvent: Observable<MainMenuModel>
        get() = Observable.merge(listOf(homeTab, loginTab, walletTab, referralTab, settingTab, liveChatTab))

    // MainActivity's inputs, each handed to its handler.
    fun onReady() = ActionCallback(this, 13).accept(Unit)
    /**
     * The home, login, referral, setting and live chat clicks each hand Unit to a dispatcher built
     * with this view model and a number, and that dispatcher decides what follows.
     */
    fun onHomeClick() = CallbackDispatcher3(this, 11).accept(Unit)
    fun onLoginClick() = ActionConsumer2(this, 13).accept(Unit)
    /**
     * The wallet click is handled here. A click on the tab already selected does nothing.
     * Otherwise the selection moves to WALLET and all tabs are rebuilt so the highlight follows.
     */
    fun onWalletClick() {
        if (selectedTab.value != HomeDestination.WALLET) {
            selectedTab.onNext(HomeDestination.WALLET)
            updateBottomNavigation()
        }
    }
    fun onReferralClick() = DispatchConsumer(this, 12).accept(Unit)
    fun onSettingClick() = CallbackDispatcher(this, 11).accept(Unit)
    fun onLiveChatClick() = ActionDispatcher2(this, 11).accept(Unit)
    fun onProfileClick() = openProfileEvent.onNext(Unit)
    fun onClose() = dismissEvent.onNext(Unit)
    /**
     * Refresh reloads only the wallet balance.
     */
    fun onRefreshClick() = loadWallet()
    fun onAppEvent(event: Pair<String?, Intent?>) = EventConsumer(this, 15).accept(event)
    fun setBottomNavItemColor() = updateBottomNavigation()
    /**
     * Gson turns null into the text "null", and that text is stored under AFFILIATE_GROUP_TYPE
     * before the CMS data is fetched again.
     */
    fun loadAffiliateGroup() {
        sessionManager.preferences.put(GsonProvider.getGson().toJson(null), "AFFILIATE_GROUP_TYPE")

        loadStatus.onNext(DisplayState.LOADING)

        val tag = generateRandomTag()

        // The tag names the ContentApi client and is also passed as uniqueTag for the
        // subscription.
        val observable = (ApiClient.create(ContentApi::class.java, tag, 60L) as ContentApi).getCmsData()

        observable.subscribeWithCallback(
            onSuccess = ResponseHandler(this, 2),
            onError = CallbackDispatcher2(this, 1),
            swallowAppError = false,
            uniqueTag = tag
        )
    }

    fun loadWallet() {
        loadStatus.onNext(DisplayState.DISPLAY_LOADING)
        val tag = generateRandomTag()
        val observable = walletRepo.getWalletBalance(0, tag)
        // When the response carries no balance, the user's previous balance is saved and shown
        // again. When no user is stored, nothing reaches walletBalance.
        observable.subscribeWithCallback(
            onSuccess = { wallet ->
                // The balance is saved on the stored user, then shown in the toolbar.
                val user = sessionManager.userInfo?.apply { wallet.data?.balance?.let { balance = it } }
                sessionManager.saveUserInfo(user)
                user?.balance?.let { walletBalance.onNext(FormatUtils.formatDecimal(sessionManager.currency?.currency, 14, it)) }
            },
            onError = ErrorCallbackDispatcher(this, 1),
            swallowAppError = false,
            uniqueTag = tag
        )
    }

    /**
     * Rebuilds all six tab models from the current selectedTab. Each gets the selected or
     * deselected icon color, text color and background depending on whether it matches, plus a new
     * fragment instance, so every call emits new pages for every tab and not only for the one that
     * changed. With selectedTab empty, nothing matches and all six come out deselected.
     */
    fun updateBottomNavigation() {
        homeTab.onNext(MainMenuModel(
            iconColor = resourceManager.getColorByCondition(
                R.color.color_icon_selected, selectedTab.value == HomeDestination.HOME,
                R.color.color_icon_deselected
            ),
            textColor = resourceManager.getColorByCondition(
                R.color.color_text_selected, selectedTab.value == HomeDestination.HOME,
                R.color.color_text_deselected
            ),
            backgroundDrawable = resourceManager.getDrawableByCondition(
                R.drawable.bg_bottom_navigation_selected_item, selectedTab.value == HomeDestination.HOME,
                R.drawable.bg_bottom_navigation_unselected_item
            ),
            isSelected = selectedTab.value == HomeDestination.HOME,
            fragment = HomeFragment()
        ))

        // The login and wallet tabs are both built on every call. Which of the two is offered is
        // decided by loginVisible and walletVisible, not here.
        loginTab.onNext(MainMenuModel(
            iconColor = resourceManager.getColorByCondition(
                R.color.color_icon_selected, selectedTab.value == HomeDestination.LOGIN,
                R.color.color_icon_deselected
            ),
            textColor = resourceManager.getColorByCondition(
                R.color.color_text_selected, selectedTab.value == HomeDestination.LOGIN,
                R.color.color_text_deselected
            ),
            backgroundDrawable = resourceManager.getDrawableByCondition(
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
            backgroundDrawable = resourceManager.getDrawableByCondition(
                R.drawable.bg_bottom_navigation_selected_item, selectedTab.value == HomeDestination.WALLET,
                R.drawable.bg_bottom_navigation_unselected_item
            ),
            isSelected = selectedTab.value == HomeDestination.WALLET,
            fragment = WalletFragment()
        ))

        // For example, with selectedTab at REFERRAL, referralTab gets color_icon_selected,
        // color_text_selected and the selected background, while the home, login, wallet and
        // setting tabs get the deselected resources.
        referralTab.onNext(MainMenuModel(
            iconColor = resourceManager.getColorByCondition(
                R.color.color_icon_selected, selectedTab.value == HomeDestination.REFERRAL,
                R.color.color_icon_deselected
            ),
            textColor = resourceManager.getColorByCondition(
                R.color.color_text_selected, selectedTab.value == HomeDestination.REFERRAL,
                R.color.color_text_deselected
            ),
            backgroundDrawable = resourceManager.getDrawableByCondition(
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
            backgroundDrawable = resourceManager.getDrawableByCondition(
                R.drawable.bg_bottom_navigation_selected_item, selectedTab.value == HomeDestination.SETTING,
                R.drawable.bg_bottom_navigation_unselected_item
            ),
            isSelected = selectedTab.value == HomeDestination.SETTING,
            fragment = SettingFragment()
        ))

        // The live chat tab uses color_special in both states, so only its background and
        // isSelected change with selection.
        liveChatTab.onNext(MainMenuModel(
            iconColor = resourceManager.getColorByCondition(
                R.color.color_special, selectedTab.value == HomeDestination.LIVECHAT,
                R.color.color_special
            ),
            textColor = resourceManager.getColorByCondition(
                R.color.color_special, selectedTab.value == HomeDestination.LIVECHAT,
                R.color.color_special
            ),
            backgroundDrawable = resourceManager.getDrawableByCondition(
                R.drawable.bg_bottom_navigation_selected_item, selectedTab.value == HomeDestination.LIVECHAT,
                R.drawable.bg_bottom_navigation_unselected_item
            ),
            isSelected = selectedTab.value == HomeDestination.LIVECHAT,
            fragment = LiveChatFragment()
        ))
    }

    // Names the dispatchers use for the members above.
    /** The selected destination; EventConsumer kind 15 moves it to LOGIN. */
    val navigation get() = selectedTab
    /** Rebuilds the tabs after navigation changed. */
    fun loadData() = updateBottomNavigation()
    /** A newly selected affiliate group: the stored one is cleared and the CMS data fetched again. */
    fun onAffiliateSelected() = loadAffiliateGroup()
    /** False while no user is signed in, so a join-now link opens JOIN_NOW only then. */
    val guestState get() = loggedIn
    /** The affiliate link a join-now deep link left behind. */
    val joinNowState get() = JoinNowState(branchManager.affiliateLinks)
    /**
     * Wraps the BehaviorSubject of AffiliateLinkModel that branchManager.affiliateLinks returns.
     * joinNowState builds a new wrapper on each read.
     */
    class JoinNowState(val subject: io.reactivex.rxjava3.subjects.BehaviorSubject<com.evneren.master4d.module.authenticate.model.AffiliateLinkModel>)
}
