package app.callback

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFf1aSDK
import com.appsflyer.internal.AFf1bSDK
import com.evneren.master4d.R
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.common.activity.SpinnerPickerActivity
import com.evneren.master4d.common.data.AppsFlyerData
import com.evneren.master4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.master4d.module.main.ui.activity.BlogActivity
import com.evneren.master4d.module.main.ui.activity.ContactUsActivity
import com.evneren.master4d.module.main.ui.activity.CustomAppNameAndIconActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.master4d.server.response.AllBlogCover
import com.evneren.master4d.server.response.Category
import com.evneren.master4d.server.response.Currency
import com.evneren.master4d.server.response.DepositMasterDataCover
import com.evneren.master4d.server.response.HistoryData
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.functions.Consumer
import app.dispatch.DailyCheckInDialogViewModel
import app.ui.BlogPageChangeListener
import app.ui.BlogTabBinder
import app.intentextras.ArticleListFragment
import app.intentextras.SettingFragment
import app.memberreport.ReferralUserDetailFragment
import app.memberreport.RenameUsernameFragment
import app.viewmodel.AppUpdateViewModel
import app.viewmodel.LiveChatViewModel
import app.viewmodel.ResponseDispatcher
import app.viewmodel.MainViewModel
import app.ui2.AddBankDialogFragment
import app.ui2.BankTransferFragment
import app.ui2.WalletFragment
import app.referral2.AddCommPlanViewModel
import app.referral2.AffiliateGroupViewModel
import app.referral2.AffiliateGroupSelectViewModel
import app.referral2.AddCommissionViewModel
import app.referral2.MyReferralUserViewModel
import app.referral2.SummaryReportViewModel
import app.events.AddBankViewModel
import app.events.BankTransferViewModel
import app.events.HistoryViewModel
import app.callbacks.ChangePasswordViewModel
import app.callbacks.DispatchCallback
import app.util.ValidationUtils as ValidationDispatcher
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.ui3.FragmentPagerAdapter
import app.databinding.ActionPanelBinding
import app.databinding.FilterFormBinding
import app.databinding.FormSectionBinding
import app.databinding.FormSpinnerBinding
import app.databinding.PanelBinding
import app.util.ViewUtils
import app.network2.ApiClient
import api.ContentApi
import ui.adapter.BankAdapter
import app.adapters.WalletAdapter
import app.enums.HomeDestination

/**
 * Each instance binds one target to one case number, and accept casts target and data to the types
 * that case expects. A target or payload of the wrong type throws ClassCastException on the first
 * call.
 */
class ActionConsumer2(val target: Any, val caseId: Int) : Consumer<Any> {
    override fun accept(data: Any) {
        when (caseId) {
            0 -> with(target as FilterFormBinding) {
                codeSpinnerEditText.setEditTextText(data as String)
            }

            1 -> {
                with(target as DailyCheckInDialogViewModel) {
                    // Both keys are always sent. A missing currency or user cover becomes the text
                    // "null", because toString is called on the nullable value.
                    val sessionManager = appsFlyerManager.sessionManager
                    val map = HashMap<String, String>()
                    val currency = sessionManager.getSelectedCurrency()
                    map["master4d_currency"] = (currency?.currency).toString()
                    val userCover = sessionManager.getUserCover()
                    map["master4d_username"] = (userCover?.username).toString()
                    appsFlyerManager.logEvent(AppsFlyerData("claim_daily_check_in", map))
                }
            }

            2 -> with(target as ChangePasswordViewModel) { newPasswordInput.onNext((data as CharSequence).toString()) }
            3 -> {
                with(target as BlogActivity) {
                    data as AllBlogCover
                    val categories = data.categories

                    // When the cover has no category list, nothing is built and the pager keeps
                    // whatever adapter it had.
                    if (categories != null) {
                        val articleList = data.articles
                        val onPageChangeCallback = pageChangeCallback
                        val binder = binding
                        val activity = this
                        binder.viewPager.apply {
                            // This inserts into the list taken from the cover, so every real
                            // category moves up by one. Page 0 is then the "all" entry, whose key
                            // is the empty string.
                            categories.add(0, Category("", getString(R.string.all)))

                            val pagerAdapter = FragmentPagerAdapter(activityContext as FragmentActivity)
                            // One fragment is added per category, in list order, so a page index
                            // equals its category index. Every fragment gets the same full article
                            // list plus its own key.
                            categories.forEach {
                                ArticleListFragment().apply {
                                    arguments = Bundle().apply {
                                        putString("STRING", it?.key)
                                        putParcelableArrayList("LIST", articleList)
                                    }
                                    pagerAdapter.addFragment(this)
                                }
                            }
                            adapter = pagerAdapter

                            // The listener is stored before it is registered, so the non-null
                            // assertion below holds because the value was set just above.
                            onPageChangeCallback.onNext(BlogPageChangeListener(
                                activity, categories, binder
                            ))

                            registerOnPageChangeCallback(onPageChangeCallback.value!!)

                            // This runs only after the adapter is assigned, because
                            // TabLayoutMediator.attach throws if the ViewPager2 has no adapter
                            // yet.
                            TabLayoutMediator(binder.tabLayout, this, BlogTabBinder(
                                activity, binder, categories
                            )).attach()

                            // This keeps one page alive on each side of the current page.
                            offscreenPageLimit = 1
                        }

                    }

                }
            }

            // The same string is passed as both arguments.
            4 -> with(target as ContactUsActivity) { copyToClipboard((data as String), (data)) }
            7 -> {
                (target as ActionPanelBinding).loadingAnimationView.setProgress(data as Float)
            }
            8 -> with(target as SettingFragment) {
                startActivity(Intent(requireContext(), CustomAppNameAndIconActivity::class.java))
            }

            9 -> with(target as PanelBinding) { includedPanelOne.contentView.visibility = View.VISIBLE }
            10 -> {
                with(target as ReferralUserDetailFragment) {
                    val id = (data as String)
                    val fragment = RenameUsernameFragment().apply {
                        arguments = Bundle().apply {
                            putString("STRING", id)
                        }
                    }

                    ViewUtils.show(fragment, parentFragmentManager)
                    // The rename sheet is shown first, then this dialog is dismissed. Dismissal
                    // goes ahead even after state has been saved.
                    dismissAllowingStateLoss()
                }
            }
            11 -> with(target as AppUpdateViewModel) {
                // The fixed link is used when there is no version cover or it has no extraLink.
                downloadError.publish(versionCover.value?.extraLink ?: "https://downloads.example/apk/download/android")
            }
            12 -> {
                with(target as LiveChatViewModel) {
                    // Loading is shown before the request starts. The single generated tag is
                    // shared by the service and the subscription.
                    isLoading.onNext(DisplayState.DISPLAY_LOADING)

                    val requestTag = BaseViewModel.generateRandomTag()

                    subscribeWithCallback(
                        ApiClient
                            .createService(ContentApi::class.java, requestTag, 60L)
                            .getCmsData(),
                        ResponseDispatcher(this, 0),
                        DispatchCallback(this, 1),
                        false,
                        requestTag,
                    )
                }
            }
            13 -> {
                with(target as MainViewModel) {
                    // This guard skips the assignment and the navigation refresh when the
                    // destination is already LOGIN.
                    if (homeDestination.value != HomeDestination.LOGIN) {
                        homeDestination.onNext(HomeDestination.LOGIN)
                        updateBottomNavigation()
                    }
                }
            }
            14 -> {
                with(target as OrderDetailActivity) {
                    startActivity(Intent(activityContext,
                        SpinnerPickerActivity::class.java).apply {
                        putExtra("OBJECT", data as SpinnerModel)
                    })
                }
            }

            15 -> with(target as FormSectionBinding) {
                errorText.text = (data as String)
            }

            16 -> with(target as AddBankDialogFragment) {
                startActivity(Intent(requireContext(), SpinnerPickerActivity::class.java).apply {
                    putExtra("OBJECT", (data as SpinnerModel))
                })
            }

            17 -> with(target as BankTransferFragment) {
                (bankListSubject.value as BankAdapter?)?.setSelectedId((data as Int))
            }

            18 -> with(target as WalletFragment) {
                (adapterSource.value as WalletAdapter?)?.replaceItems((data as ArrayList<HistoryData>))
            }

            19 -> with(target as AddCommPlanViewModel) { fetchCommissionPlans() }
            20 -> with(target as AffiliateGroupViewModel) {
                ValidationDispatcher.dispatchEntry(R.string.mobile_is_required, (data as Boolean), null, 2, mobileError)
            }

            21 -> with(target as AffiliateGroupSelectViewModel) {
                // Nothing happens when the group list is absent or the entry at that index is
                // null.
                affiliateGroupList.value?.let { groups ->
                    groups[(data as Int)]?.let { group ->
                        affiliateGroup.onNext(group)
                        // The toggle is set only after the selected group has been assigned.
                        openGroupToggle.onNext(true)
                    }
                }
            }

            22 -> with(target as AddCommissionViewModel) { selectedPlanName.onNext("") }
            23 -> {
                with(target as MyReferralUserViewModel) {
                    keyword.onNext((data as CharSequence).toString())
                }
            }

            // The dates are cleared before fetchSummary runs, so the fetch reads empty start and
            // end dates. Example: "a" to "b" becomes "" and "".
            24 -> with(target as SummaryReportViewModel) {
                closeTrigger.onNext(Unit)
                endDate.onNext("")
                startDate.onNext("")
                fetchSummary()
            }

            25 -> with(target as CustomSplashScreenActivity) {
                // Calling finish after starting MainActivity removes the splash from the back
                // stack.
                startActivity(Intent(activityContext, MainActivity::class.java))
                finish()
            }

            26 -> with(target as FormSpinnerBinding) {
                val currency = data as Currency
                spinnerFour.setCurrency(currency.mobileCode, currency.flag)
            }

            27 -> with(target as AddBankViewModel) { profileType.onNext((data as CharSequence).toString()) }
            28 -> with(target as BankTransferViewModel) {
                depositMasterData.onNext(data as DepositMasterDataCover)
            }

            else -> with(target as HistoryViewModel) { messageEvent.publish("") }
        }
    }

}
