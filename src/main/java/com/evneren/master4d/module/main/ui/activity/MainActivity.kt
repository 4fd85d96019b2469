/*
 * Inflates activity_main by hand, looks up each required view by ID (failing with a
 * NullPointerException that names the missing resource), and assembles MainBinding with a nested
 * GroupCardBinding for the toolbar. MainViewModel is resolved lazily through Koin. Onto it are
 * wired throttled taps on the tab areas and toolbar icons, the close relay and the signalManager
 * events. Observers then turn view-model state into tab selection, visibility and balance text,
 * and turn its events into fragment swaps, activity launches, toasts and dialogs. readySubject is
 * emitted only after all of that is bound.
 */
package com.evneren.master4d.module.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.ui3.BaseActivity
import com.evneren.master4d.R
import com.google.android.material.textview.MaterialTextView
import app.databinding.GroupCardBinding
import app.databinding.MainBinding
import app.menu.MainMenuModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import io.reactivex.rxjava3.subjects.PublishSubject as EventSubject
import app.util.LiveDataFactory
import app.viewmodel.MainViewModel
import androidx.viewbinding.ViewBindings as ViewLookup
import com.evneren.master4d.module.account.ui.activity.ProfileActivity

class MainActivity : BaseActivity() {

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            MainViewModel::class,
            this@MainActivity.viewModelStore,
            null,
            this@MainActivity.defaultViewModelCreationExtras,
            null,
            this@MainActivity.getKoinScope(),
            null,
        )
    }

    private lateinit var binding: MainBinding

    override fun getToolbarTitle() = ""

    override fun getShouldShowBackButton() = false

    /**
     * Whatever is emitted here reaches viewModel.onClose through bindEvent in onCreate.
     */
    private val closeRelay: EventSubject<Unit> = LiveDataFactory.createEventSubject<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; the root is later cast to RelativeLayout, so a
        // different root type in the layout throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)

        // The layout must contain these views even though they are not kept in the binding
        requireView(view, R.id.fragmentContainerLayout)
        val homeBackgroundView = requireView(view, R.id.homeBackgroundView)
        val homeImageView = requireView(view, R.id.homeImageView) as ImageView
        val homeLayout = requireView(view, R.id.homeLayout) as ConstraintLayout
        val homeTextView = requireView(view, R.id.homeTextView) as TextView
        val liveChatLayout = requireView(view, R.id.liveChatLayout) as ConstraintLayout
        val loginBackgroundView = requireView(view, R.id.loginBackgroundView)
        val loginImageView = requireView(view, R.id.loginImageView) as ImageView
        val loginLayout = requireView(view, R.id.loginLayout) as ConstraintLayout
        val loginTextView = requireView(view, R.id.loginTextView) as TextView
        val referralBackgroundView = requireView(view, R.id.referralBackgroundView)
        val referralImageView = requireView(view, R.id.referralImageView) as ImageView
        val referralLayout = requireView(view, R.id.referralLayout) as ConstraintLayout
        val referralTextView = requireView(view, R.id.referralTextView) as TextView
        val settingBackgroundView = requireView(view, R.id.settingBackgroundView)
        val settingImageView = requireView(view, R.id.settingImageView) as ImageView
        val settingLayout = requireView(view, R.id.settingLayout) as ConstraintLayout
        val settingTextView = requireView(view, R.id.settingTextView) as TextView
        requireView(view, R.id.supportBackgroundView)
        requireView(view, R.id.supportImageView)
        requireView(view, R.id.supportTextView)
        // Toolbar children are searched inside toolbarView only, so their IDs need to be unique
        // within that subtree, not the whole layout.
        val toolbarView = requireView(view, R.id.toolbarLayout)
        requireView(toolbarView, R.id.balanceLinearLayout)
        val balanceTextView = requireView(toolbarView, R.id.balanceTextView) as MaterialTextView
        requireView(toolbarView, R.id.barrier)
        requireView(toolbarView, R.id.guideline1)
        requireView(toolbarView, R.id.guideline2)
        requireView(toolbarView, R.id.logoImageView)
        val profileImageView = requireView(toolbarView, R.id.profileImageView) as ImageView
        val refreshImageView = requireView(toolbarView, R.id.refreshImageView) as ImageView
        val userGroup = requireView(toolbarView, R.id.userGroup) as Group
        // The arguments are given positionally, so they must follow GroupCardBinding's constructor
        // order; the extension properties at the end of the file expose its fields under the names
        // used here.
        val toolbarBinding = GroupCardBinding(
            toolbarView as ConstraintLayout,
            balanceTextView,
            profileImageView,
            refreshImageView,
            userGroup
        )
        val walletBackgroundView = requireView(view, R.id.walletBackgroundView)
        val walletImageView = requireView(view, R.id.walletImageView) as ImageView
        val walletLayout = requireView(view, R.id.walletLayout) as ConstraintLayout
        val walletTextView = requireView(view, R.id.walletTextView) as TextView

        // Positional too: swapping two views of the same type here would compile and silently bind
        // the wrong view.
        binding = MainBinding(
            view as RelativeLayout, homeBackgroundView,
            homeImageView, homeLayout, homeTextView, liveChatLayout, loginBackgroundView,
            loginImageView, loginLayout, loginTextView, referralBackgroundView, referralImageView,
            referralLayout, referralTextView, settingBackgroundView, settingImageView, settingLayout,
            settingTextView, toolbarBinding, walletBackgroundView, walletImageView, walletLayout,
            walletTextView
        )
        initViews(binding)

        val viewModel = viewModelLazy.value
        bindViewModel(viewModel)
        val toolbar = binding.toolbarLayout

        // The activity's disposeBag is pushed into the view model before any bindEvent call below.
        viewModel.uiState.onNext(disposeBag)
        viewModel.bindEvent(readySubject) { viewModel.onReady() }
        // Every tab and toolbar tap goes through throttleClicks with the same 500L before its
        // view-model handler runs.
        viewModel.bindEvent(LiveDataFactory.throttleClicks(binding.homeLayout, 500L)) { viewModel.onHomeClick() }
        viewModel.bindEvent(LiveDataFactory.throttleClicks(binding.loginLayout, 500L)) { viewModel.onLoginClick() }
        viewModel.bindEvent(LiveDataFactory.throttleClicks(binding.walletLayout, 500L)) { viewModel.onWalletClick() }
        viewModel.bindEvent(LiveDataFactory.throttleClicks(binding.referralLayout, 500L)) { viewModel.onReferralClick() }
        viewModel.bindEvent(LiveDataFactory.throttleClicks(binding.settingLayout, 500L)) { viewModel.onSettingClick() }
        viewModel.bindEvent(LiveDataFactory.throttleClicks(binding.liveChatLayout, 500L)) { viewModel.onLiveChatClick() }
        viewModel.bindEvent(LiveDataFactory.throttleClicks(toolbar.profileImageView, 500L)) { viewModel.onProfileClick() }
        viewModel.bindEvent(closeRelay) { viewModel.onClose() }
        viewModel.bindEvent(LiveDataFactory.throttleClicks(toolbar.refreshImageView, 500L)) { viewModel.onRefreshClick() }
        // App-wide events from signalManager are handled by onAppEvent, with the event passed
        // through as it.
        viewModel.bindEvent(viewModel.signalManager.events) { viewModel.onAppEvent(it) }

        // A ConstraintLayout Group applies its visibility to every view it references, so this
        // shows or hides the whole user block at once.
        observe(viewModel.isLoggedIn) {
            binding.toolbarLayout.userGroup.visibility = if (it) View.VISIBLE else View.GONE
        }
        // isSelected sets the selected drawable state, so each tab's look follows its flag without
        // any other code here.
        observe(viewModel.homeSelected) { binding.homeLayout.isSelected = it }
        observe(viewModel.walletSelected) { binding.walletLayout.isSelected = it }
        observe(viewModel.referralSelected) { binding.referralLayout.isSelected = it }
        observe(viewModel.settingSelected) { binding.settingLayout.isSelected = it }
        observe(viewModel.loginVisible) {
            binding.loginLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        observe(viewModel.liveChatVisible) {
            binding.liveChatLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        observe(viewModel.balance) { binding.toolbarLayout.balanceTextView.text = it }
        observe(viewModel.walletVisible) {
            binding.walletLayout.visibility = if (it) View.VISIBLE else View.GONE
        }

        observe(viewModel.showFragmentEvent) { showFragment(it) }
        // A requested login runs the same handler as a tap on the login tab.
        observe(viewModel.openLoginEvent) {
            viewModel.onLoginClick()
        }
        observe(viewModel.openProfileEvent) {
            startActivity(Intent(this@MainActivity, ProfileActivity::class.java))
        }
        // Same for live chat: the event is routed back to onLiveChatClick.
        observe(viewModel.openLiveChatEvent) {
            viewModel.onLiveChatClick()
        }
        observe(viewModel.openPromotionEvent) {
            startActivity(Intent(this@MainActivity, PromotionActivity::class.java))
        }
        // A Branch referral link left behind (JOIN_NOW, while no one is logged in) opens the register form with it.
        observe(viewModel.selectedTab.filter { it == app.enums.HomeDestination.JOIN_NOW }) {
            startActivity(Intent(this@MainActivity, com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity::class.java)
                .putExtra("OBJECT", viewModel.joinNowState.subject.value))
        }
        observe(viewModel.messageEvent) {
            Toast.makeText(this@MainActivity, it, Toast.LENGTH_SHORT).show()
        }
        // The Referral tab for a member without a rebate-share group: pick an affiliate group, or open the turnover hub.
        observe(viewModel.defaultEvent) { app.callback.CallbackDispatcher4(this@MainActivity, 4).accept(Unit) }
        observe(viewModel.turnoverTwoEvent) {
            startActivity(Intent(this@MainActivity, com.evneren.master4d.module.affiliate.view.activity.TurnoverAffiliateActivity::class.java))
        }

        // A member who still has to choose a package is asked to, once the CMS data is in.
        observe(viewModel.selectPackageEvent) {
            // The dialog is shown on supportFragmentManager, so it belongs to this activity's
            // fragments.
            app.util.ViewUtils.showDialog(app.intentextras.PackageSelectionDialog(), supportFragmentManager)
        }

        // Emitted after every bindEvent and observe call, so the onReady handler runs with all
        // subscriptions already in place.
        readySubject.onNext(Unit)
    }

    /**
     * findChildViewById searches the descendants of parent; getResourceName turns the int ID into
     * a readable name for the error message.
     */
    private fun requireView(parent: View, id: Int): View =
        ViewLookup.findChildViewById<View>(parent, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(id)
            )


    /**
     * Does nothing unless menu.isSelected; otherwise the fragment in fragmentContainerLayout is
     * replaced. commitAllowingStateLoss lets this run after onSaveInstanceState, at the cost that
     * the change can be lost if the state is later restored.
     */
    fun showFragment(menu: MainMenuModel) {
        if (menu.isSelected) {
            val page = menu.fragment
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainerLayout, page)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        /** The default state constant UiActionCallback reads when opening a link. */
        const val DEFAULT_VALUE = 0
    }
}

// The toolbar binding's views under the names this screen uses.
private val GroupCardBinding.balanceTextView get() = titleTextView
private val GroupCardBinding.profileImageView get() = firstImageView
private val GroupCardBinding.refreshImageView get() = secondImageView
private val GroupCardBinding.userGroup get() = cardGroup
