/*
 * Routes values emitted by RxJava streams to one of many unrelated screens, picking the action by
 * the integer caseId fixed at construction. accept casts the owner, and usually the emitted value,
 * to the types that case expects, then pushes the result into that owner's subjects, views,
 * dialogs or network calls. The casts are unchecked, so an owner or value of the wrong type for
 * the given caseId throws ClassCastException from accept. The private extension properties at the
 * end give the branches alternate names for binding views and model fields, and the branches read
 * and write through those names.
 */
package app.callback

import android.content.ComponentName
import android.content.Intent
import android.telephony.PhoneNumberUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import api.AffiliateApi
import api.WalletApi
import app.callbacks.ChangePasswordViewModel
import app.callbacks.ClickCallback
import app.callbacks.DispatchCallback
import app.callbacks.EditProfileViewModel
import app.callbacks.ErrorDispatchHandler
import app.callbacks.PackageRankViewModel
import app.callbacks.ProfileViewModel
import app.callbacks.ValidationHelper
import app.databinding.ActionPanelBinding
import app.databinding.FilterFormBinding
import app.databinding.HomeContentBinding
import app.deposit.DepositMethodItem
import app.deposit.ui.DepositTabConfigurationStrategy
import app.dispatch.ApiCallbackHandler
import app.enums.HomeDestination
import app.events.AddBankViewModel
import app.events.BankTransferViewModel
import app.events.HistoryMasterDataViewModel
import app.events.HistoryViewModel
import app.events.OrderDetailViewModel
import app.intentextras.EventForwarder
import app.intentextras.PackageSelectionDialog
import app.intentextras.SettingFragment
import app.intentextras.StartCallback
import app.network2.ApiClient
import app.referral.TurnoverFragment
import app.referral2.AddCommissionViewModel
import app.referral2.AffiliateGroupSelectViewModel as AffiliateGroupListViewModel
import app.referral2.AffiliateGroupViewModel
import app.referral2.MemberReportViewModel
import app.referral2.MyReferralUserViewModel
import app.referral2.ReferralUserDetailViewModel
import app.referral2.SummaryReportViewModel
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.ui3.FragmentPagerAdapter
import app.util.DebugUtils
import app.util.showProgress
import app.util.visibility
import app.viewmodel.AppUpdateViewModel
import app.viewmodel.CustomAppNameAndLogoViewModel
import app.viewmodel.MainViewModel
import ui.adapter.BankAdapter
import com.evneren.master4d.R
import com.evneren.master4d.common.model.CommonDialogModel
import com.evneren.master4d.module.authenticate.ui.activity.CurrencyActivity
import com.evneren.master4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.master4d.module.main.ui.activity.ContactUsActivity
import com.evneren.master4d.module.wallet.model.HistoryDetailBottomModel
import com.evneren.master4d.module.wallet.ui.activity.DepositActivity
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.master4d.server.body.RemoveBankParam
import com.evneren.master4d.server.response.Bank
import com.evneren.master4d.server.response.GetPackageInfoCover
import com.evneren.master4d.server.response.User
import com.google.android.material.tabs.TabLayoutMediator
import java.util.concurrent.TimeUnit

/**
 * Holds no state beyond owner and caseId, both read-only, so one instance always performs the same
 * case; different subscriptions get different instances with different ids.
 */
class CallbackDispatcher3(val owner: Any?, val caseId: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {


    /**
     * Several branches ignore the emitted value and act only on the owner, so for them the
     * emission is just a trigger.
     */
    override fun accept(it: Any) {
        when (caseId) {
            // Through the aliases below, mobile lands in toSpinnerEditText, name in
            // statusSpinnerEditText and email in typeSpinnerEditText.
            0 -> {
                val binding = (owner as FilterFormBinding)
                val item = (it as User)
                binding.editField2.setEditTextText(item.mobile)
                binding.editField1.setEditTextText(item.name)
                binding.editField3.setEditTextText(item.email)
            }

            // Any emitted value is turned into text with toString, so a CharSequence from a
            // text-change stream arrives as its current string.
            1 -> {
                (owner as ChangePasswordViewModel).password.onNext(it.toString())
            }

            // The Boolean goes to ValidationHelper.alternate together with the email-required
            // message and the view model's email error subject; the null and 2 arguments are
            // passed as they stand.
            2 -> {
                val vm = owner as EditProfileViewModel
                ValidationHelper.alternate(
                    R.string.email_is_required,
                    it as Boolean,
                    null,
                    2,
                    vm.showErrorEmailField
                )
            }

            3 -> {
                val vm = (owner as PackageRankViewModel)
                val html12 = (it as GetPackageInfoCover)
                vm.result.onNext(html12)
            }

            // Removes the first bank in bankData2; the loading state is published in the also
            // block, before the request body is built.
            4 -> {
                val vm = owner as ProfileViewModel
                val tag =
                    BaseViewModel.generateRandomTag().also { vm.isLoading.onNext(DisplayState.DISPLAY_LOADING) }
                val param = RemoveBankParam(null, null)
                // Signing and the body's id use the same string built from the first bank entry,
                // so the signature matches the id sent.
                val token = vm.signatureManager.sign(
                    vm.bankData2.value?.firstOrNull()?.id.toString()
                )
                param.id = vm.bankData2.value?.firstOrNull()?.id.toString()
                param.token = token
                // The same tag is given to the WalletApi client and to subscribeWithCallback;
                // DispatchCallback and ClickCallback with index 0 on this view model receive the
                // outcome.
                vm.subscribeWithCallback(
                    (ApiClient.create(WalletApi::class.java, tag, 60L) as WalletApi).removeBank(param),
                    DispatchCallback(vm, 0),
                    ClickCallback(vm, 0),
                    false,
                    tag
                )
            }

            // Builds the jid extra from the phone number: spaces and plus signs are removed,
            // remaining separators stripped, then the suffix is added, so "+60 12-345" becomes
            // "6012345" before the suffix.
            5 -> {
                val activity = owner as ContactUsActivity
                val phone = it as String
                try {
                    val withoutSpaces = phone.replace(" ", "")
                    val replace = withoutSpaces?.replace("+", "")
                    Intent(Intent.ACTION_MAIN).apply {
                        component = ComponentName(
                            "com.whatsapp", "com.whatsapp.Conversation"
                        )
                        putExtra("jid", PhoneNumberUtils.stripSeparators(replace) + "@s.whatsapp.net")
                        flags = 268435456
                        activity.startActivity(Intent.createChooser(this, "Compartir en"))

                    }
                } catch (e: Exception) {
                    DebugUtils.logWithCaller("error :", null, 6, e.message)
                }
            }

            // The two views receive opposite flags: buttonRow gets the negation through
            // VisibilityHelper.f, contentLayout the flag itself through the Boolean visibility
            // extension.
            6 -> {
                val binding = (owner as ActionPanelBinding)
                val isVisible = it as Boolean
                with(binding) {
                    VisibilityHelper.f(clearIconView2, !isVisible)
                    clearIconView3.visibility = isVisible.visibility
                }
            }

            // The emitted Int becomes the adapter's selected position; when the adapter subject
            // holds no value the call is skipped.
            7 -> {
                val index = it as Int
                (owner as PackageSelectionDialog).adapter.value?.setSelectedPosition(index)
            }

            // Shows a cache-clearing confirmation dialog on the fragment's child fragment manager,
            // with StartCallback on the fragment passed as its callback.
            8 -> {
                val fragment = owner as SettingFragment
                val fragmentManager = fragment.getChildFragmentManager()
                showProgress(
                    fragmentManager, CommonDialogModel(
                        fragment.getString(R.string.clear_cache), fragment.getString(
                            R.string.confirm_to_clear_cache
                        ), fragment.getString(R.string.ok), fragment.getString(
                            R.string.cancel
                        ), Integer.valueOf(R.drawable.ic_clear_cache_gradient_24dp), true
                    ), StartCallback(
                        fragment
                    )
                )
            }

            // Runs for null as well as true, since only an explicit false skips resetting the
            // pause flag and the download percentage to 0.
            9 -> {
                val vm = owner as AppUpdateViewModel
                val forceUpdate = vm.isForceUpdate.value
                if (forceUpdate != false) {
                    vm.isPauseUpdate.onNext(false)
                    vm.pauseDownloadingPercentage.onNext(0f)
                }
            }

            // Only the CHANGE_CUSTOM_ICON action is handled and the pair's second element is never
            // read; nothing happens when no icon is selected.
            10 -> {
                val vm = owner as CustomAppNameAndLogoViewModel
                val pair = it as Pair<*, *>
                val action = pair.first

                if (action == "CHANGE_CUSTOM_ICON") {
                    val newIconID = vm.selectedIconId.value
                    if (newIconID != null) {
                        // The selected id is saved under APP_CUSTOM_NAME_AND_ICON before it is
                        // published as current, so subscribers of currentIconID see a value
                        // already stored.
                        vm.preferenceManager.preference.saveInt(newIconID, "APP_CUSTOM_NAME_AND_ICON")
                        vm.currentIconID.onNext(newIconID)
                    }
                }

            }

            // Returns the bottom navigation to HOME; a null current value also triggers it, while
            // HOME already being current emits nothing and skips the update.
            11 -> {
                val vm = owner as MainViewModel
                val nav = vm.bottomNavClickEvent.value

                if (nav != HomeDestination.HOME) {
                    vm.bottomNavClickEvent.onNext(HomeDestination.HOME)
                    vm.updateBottomNavigation()
                }
            }

            // Builds the deposit tabs from the emitted list: every non-null item with a non-null
            // fragment becomes a page, in list order.
            12 -> {
                val activity = owner as DepositActivity

                (it as ArrayList<DepositMethodItem?>).let { items: ArrayList<DepositMethodItem?> ->
                    val binding = activity.binding
                    val customViewPage: ViewPager2 = binding.viewPager
                    // The adapter needs a FragmentActivity, so the activity context is cast; a
                    // context of another type throws here.
                    val pagerAdapter = FragmentPagerAdapter(activity.getActivityContext() as FragmentActivity)

                    for (item in items) {
                        item?.fragment?.let { pagerAdapter.addFragment(it) }
                    }
                    customViewPage.adapter = pagerAdapter
                    // Attached only after the adapter is set, because TabLayoutMediator requires
                    // the ViewPager2 to have an adapter when attach is called; the strategy
                    // receives the full items list.
                    TabLayoutMediator(
                        binding.tabLayout,
                        customViewPage,
                        DepositTabConfigurationStrategy(activity, binding, items)
                    ).attach()
                    // Keeps one page on each side of the current one created.
                    customViewPage.offscreenPageLimit = 1

                    Unit
                }
            }

            // Confirms cancelling the order with an empty title; EventForwarder with id 1 on the
            // activity is passed as the dialog's callback.
            13 -> {
                val activity = owner as OrderDetailActivity
                val supportFragmentManager = activity.supportFragmentManager
                showProgress(
                    supportFragmentManager, CommonDialogModel(
                        "", activity.getString(
                            R.string.confirm_to_cancel_order
                        ), activity.getString(R.string.confirm),
                        activity.getString(R.string.cancel),
                        Integer.valueOf(R.drawable.ic_close_24dp),
                        true
                    ), EventForwarder(activity, 1)
                )
            }

            // Shares the emitted link as plain text through a chooser; an empty string shows a
            // toast instead.
            14 -> {
                val fragment = owner as TurnoverFragment
                val urlSchemeSQl = it as String

                if (urlSchemeSQl.length > 0) {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, urlSchemeSQl)
                    }
                    // A null chooser title leaves the title to the system.
                    fragment.startActivity(Intent.createChooser(intent, null))
                } else {
                    fragment.showToast(fragment.getString(R.string.referral_link_is_empty))
                }
            }

            15 -> {
                val binding = (owner as HomeContentBinding)
                val link = it as String

                // An empty link gives false, which the visibility extension turns into the
                // button's hidden state.
                binding.copyLinkButton.visibility = (link.length > 0).visibility
            }

            16 -> {
                val vm = owner as AffiliateGroupViewModel
                val shouldShow = it as Boolean
                // Same pattern as case 2, with the name-required message and the affiliate name
                // error subject.
                ValidationHelper.alternate(R.string.name_is_required, shouldShow, null, 2, vm.showErrorAffiliateName)
            }

            // The groups are logged first, then published only when both the cover and its group
            // list are non-null; otherwise affiliateGroupList keeps its previous value.
            17 -> {
                val vm = owner as AffiliateGroupListViewModel
                val masterDataCover = vm.sessionManager.getMasterDataCover()
                DebugUtils.logWithCaller(
                    null, null, 7, masterDataCover?.affiliateGroupDatas
                )

                vm.sessionManager.getMasterDataCover()?.let { cover ->
                    cover.affiliateGroupDatas?.let { affiliateGroupDatas ->
                        vm.affiliateGroupList.onNext(affiliateGroupDatas)
                    }
                }
                Unit
            }

            // Clears the amount whatever value arrived, by emitting an empty string.
            18 -> {
                (owner as AddCommissionViewModel).amount.onNext("")
            }

            19 -> {
                val vm = owner as MemberReportViewModel
                val v = it.toString()
                vm.description.onNext(v)
            }

            20 -> {
                val vm = owner as MyReferralUserViewModel
                // firstLoad is cleared before loading, so loadReferralUsers runs with the flag
                // already false.
                vm.firstLoad.onNext(false)
                vm.loadReferralUsers()
            }

            21 -> {
                val vm = owner as ReferralUserDetailViewModel
                // Same tag-and-loading pattern as case 4; ApiCallbackHandler case 6 and
                // ErrorDispatchHandler case 4 on this view model receive the outcome of the
                // affiliate group list request.
                val tag =
                    BaseViewModel.generateRandomTag().also { vm.isLoading.onNext(DisplayState.DISPLAY_LOADING) }
                vm.subscribeWithCallback(
                    (ApiClient.create(AffiliateApi::class.java, tag, 60L) as AffiliateApi).getAffiliateGroupList(),
                    ApiCallbackHandler(vm, 6),
                    ErrorDispatchHandler(4, vm),
                    false,
                    tag
                )
            }

            // Through the alias below, email is the start date, so the emitted value's string sets
            // the report's start date.
            22 -> {
                (owner as SummaryReportViewModel).email.onNext(it.toString())
            }

            24 -> {
                // The splash screen finishes right after starting the currency screen, so going
                // back does not return to it.
                val activity = owner as CustomSplashScreenActivity
                activity.startActivity(Intent(activity.getActivityContext(), CurrencyActivity::class.java))
                activity.finish()
            }

            25 -> {
                val vm = owner as AddBankViewModel
                // Same pattern as case 2, with the bank-holder-name message and the bank full name
                // error subject.
                ValidationHelper.alternate(
                    R.string.bank_holder_name_is_required,
                    it as Boolean,
                    null,
                    2,
                    vm.showErrorBankFullName
                )
            }

            26 -> {
                val vm = owner as BankTransferViewModel
                val pair = it as Pair<*, *>
                // Only UPDATE_DEPOSIT_LAYOUT is acted on; with items [collapsed, expanded] the
                // layout is shown, and with none expanded or no adapter it is hidden.
                if (pair.first == "UPDATE_DEPOSIT_LAYOUT") {
                    val adapter = vm.bankAdapter.value as BankAdapter?
                    val selectedBank =
                        adapter?.items?.firstOrNull { a -> (a as Bank?)?.isExpand == true }
                    val isSelected = selectedBank != null
                    vm.showBankDetailLayout.onNext(isSelected)
                }
            }
            // Opens the history row at the emitted position: path "order" sends the row to the
            // detail channel, any other path or null path to a bottom sheet carrying the path and
            // row.
            27 -> {
                val vm = owner as HistoryViewModel
                val position = it as Int
                val orderHistoryDataKey = vm.walletHistoryData
                val historyListKey = vm.path
                // The position must lie within the list; a null list value skips the branch.
                val data = orderHistoryDataKey.value?.get(position)
					data?.let {
						val key = historyListKey.value
						if (key == "order") {
							vm.walletHistoryDetailDataSourceChanel.onNext(data)
						} else {
							vm.triggerBottomSheet.onNext(
								HistoryDetailBottomModel(
									historyListKey.value,
									data
								)
							)
						}
					}
                Unit
            }

            // Any emission reloads the history master data.
            28 -> {
                (owner as HistoryMasterDataViewModel).loadMasterData()
            }

            // Any id without its own branch
            else -> {
                // The owner must be an OrderDetailViewModel for every id without a branch; loading
                // uses DisplayState.LOADING, unlike the DISPLAY_LOADING of cases 4 and 21.
                val vm = owner as OrderDetailViewModel
                vm.isLoading.onNext(DisplayState.LOADING)
                vm.updateDetailState()
            }
        }
    }


}

// The names the branches above give to the views and fields they drive.

/** EditProfileActivity's form (kind 0): name, mobile and email inputs. */
private val FilterFormBinding.editField1 get() = statusSpinnerEditText
/**
 * Carries the mobile number in kind 0, while editField3 below carries the email.
 */
private val FilterFormBinding.editField2 get() = toSpinnerEditText
private val FilterFormBinding.editField3 get() = typeSpinnerEditText

/** ChangePasswordActivity's second input (currentPasswordEditText) feeds the current password (kind 1). */
private val ChangePasswordViewModel.password get() = currentPasswordInput

/** remove-bank body (kind 4): the bank's id goes out as user_bank_id, its signed token as signature. */
private var RemoveBankParam.id: String?
    get() = userBankId
    set(value) { userBankId = value }
private var RemoveBankParam.token: String?
    get() = signature
    set(value) { signature = value }

/** AppUpdateDialog (kind 6): the update row (texts and buttons) shows until the flag is set, the download progress layout after. */
private val ActionPanelBinding.clearIconView2 get() = buttonRow
/**
 * contentLayout receives the kind-6 flag unchanged, while buttonRow gets its negation.
 */
private val ActionPanelBinding.clearIconView3 get() = contentLayout

/** Kind 15: the action button is the link's copy button. */
private val HomeContentBinding.copyLinkButton get() = actionButton

/** Kind 17: the session holding the master data whose affiliate groups are offered. */
private val AffiliateGroupListViewModel.sessionManager: app.helpers.SessionManager
    get() = getKoin().get(app.helpers.SessionManager::class)

/** Kind 22: the report's start date text, the counterpart of the end date CallbackDispatcher2 sets. */
private val SummaryReportViewModel.email get() = startDate
