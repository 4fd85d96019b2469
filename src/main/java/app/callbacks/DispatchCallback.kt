/*
 * Each instance holds a target and an integer kind. Every call picks one branch by kind and casts
 * the argument to a response, an ErrorInfo or a View. Kind 0 refetches the profile, and the
 * ErrorInfo branches call handleError, with kinds 2 and 3 also copying server field errors into
 * the view model. Kind 4 announces a chosen affiliate, kind 8 registers a retry with the
 * application, and kind 9 stores and publishes a new wallet balance. Kinds 5 and 6 page through
 * lists in a fixed order: empty-state check, page count from lastPage, currentPage plus one,
 * isLoadingMore recomputed, then the page merged into the list state.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import app.bet.BetOneViewModel
import app.bet.BetTwoViewModel
import app.events.HistoryViewModel
import app.events.WithdrawViewModel
import app.referral2.AddCommPlanViewModel
import app.referral2.AffiliateGroupViewModel
import app.referral2.MyReferralUserViewModel
import app.referral2.SelectAffiliateViewModel
import app.ui3.BaseBottomSheetDialogFragment
import app.ui3.BaseViewModel
import app.util.FormatUtils
import app.viewmodel.LiveChatViewModel
import com.evneren.master4d.base.BaseApplication
import com.evneren.master4d.common.data.AppsFlyerData
import com.evneren.master4d.server.response.ErrorInfo
import com.evneren.master4d.server.response.JsonGetDownline
import com.evneren.master4d.server.response.JsonHistory
import com.evneren.master4d.server.response.JsonWalletBalance
import com.evneren.master4d.server.response.RootResponse

class DispatchCallback(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST", "REDUNDANT_PROJECTION")
    override operator fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                p as RootResponse
                (target as ProfileViewModel).fetchProfile()
            }

            1 -> {
                p as ErrorInfo
                (target as LiveChatViewModel).handleError(p, true)
            }

            2 -> run {
                p as ErrorInfo
                // The Boolean from handleError gates the field errors: when it is false the branch
                // returns here, and when p.error is null no field error is set either.
                if (!(target as AddCommPlanViewModel).handleError(p, true)) return@run
                p.error?.let { BaseViewModel.setFieldError((target as AddCommPlanViewModel).planNameError, it.planName) }
            }

            3 -> run {
                p as ErrorInfo
                if (!(target as AffiliateGroupViewModel).handleError(p, true)) return@run
                // All four field errors are set in turn from the same error object, each from its
                // own server field.
                p.error?.let {
                    BaseViewModel.setFieldError((target as AffiliateGroupViewModel).mobileError, it.mobile)
                    BaseViewModel.setFieldError((target as AffiliateGroupViewModel).passwordError, it.password)
                    BaseViewModel.setFieldError((target as AffiliateGroupViewModel).nameError, it.name)
                    BaseViewModel.setFieldError((target as AffiliateGroupViewModel).affiliateGroupError, it.affiliateGroup)
                }
            }

            // The response content is never read; success alone emits AFFILIATE_SELECTED with a
            // null payload, then signals affiliateSelected.
            4 -> run {
                p as RootResponse
                (target as SelectAffiliateViewModel).intentEventBus.emitEvent("AFFILIATE_SELECTED", null)
                (target as SelectAffiliateViewModel).affiliateSelected.onNext(Unit)
            }

            5 -> run {
                p as JsonGetDownline
                // If updateEmptyState returns false, nothing below runs, so itemCount, currentPage
                // and the merged list keep their previous values.
                if (!(target as MyReferralUserViewModel).updateEmptyState(p.data?.referralUserList?.userList)) return@run
                // itemCount takes the server's lastPage, so it counts pages. Missing values are
                // treated as 0 in the comparison, and currentPage is advanced only when it already
                // holds a value. For example, lastPage 3 with currentPage 1 gives currentPage 2
                // and isLoadingMore true, since 3 >= 2; on the next page, currentPage becomes 3
                // and 3 >= 3 is still true.
                p.data?.referralUserList?.lastPage?.let { (target as MyReferralUserViewModel).itemCount.onNext(it.toInt()) }
                (target as MyReferralUserViewModel).currentPage.value?.let {
                    (target as MyReferralUserViewModel).currentPage.onNext(it + 1)
                }
                (target as MyReferralUserViewModel).isLoadingMore.onNext(
                    (target as MyReferralUserViewModel).itemCount.value ?: 0 >= (target as MyReferralUserViewModel).currentPage.value ?: 0)
                // The user list is cast to ArrayList, then mergeListState runs with the view model
                // as receiver and gets referralUsersLoaded, referralUsersResult and referralUsers
                // in that order.
                p.data?.referralUserList?.userList?.let { with(target as MyReferralUserViewModel) { (it as ArrayList<com.evneren.master4d.server.response.ReferralUser>).mergeListState((target as MyReferralUserViewModel).referralUsersLoaded, (target as MyReferralUserViewModel).referralUsersResult, (target as MyReferralUserViewModel).referralUsers) } }
            }

            6 -> run {
                p as JsonHistory
                // This is the same paging sequence as kind 5, here for the history page; the merge
                // uses filteredHistoryList, cachedHistoryList and historyList.
                if (!(target as HistoryViewModel).updateEmptyState(p.data?.history?.data)) return@run
                p.data?.history?.lastPage?.let { (target as HistoryViewModel).itemCount.onNext(it.toInt()) }
                (target as HistoryViewModel).currentPage.value?.let {
                    (target as HistoryViewModel).currentPage.onNext(it + 1)
                }
                (target as HistoryViewModel).isLoadingMore.onNext(
                    (target as HistoryViewModel).itemCount.value ?: 0 >= (target as HistoryViewModel).currentPage.value ?: 0)
                p.data?.history?.data?.let { with(target as HistoryViewModel) { it.mergeListState((target as HistoryViewModel).filteredHistoryList, (target as HistoryViewModel).cachedHistoryList, (target as HistoryViewModel).historyList) } }
                // The analytics event is logged only when searchQuery is exactly "order". It is
                // logged after currentPage has been advanced, so the page number it sends is the
                // already incremented one.
                if ((target as HistoryViewModel).searchQuery.value == "order") {
                    val historyData = p.data?.history?.data
                    val page = (target as HistoryViewModel).currentPage.value
                    val orderType = (target as HistoryViewModel).searchQuery.value
                    val fromDate = (target as HistoryViewModel).fromDate.value
                    val toDate = (target as HistoryViewModel).toDate.value
                    val sessionManager = (target as HistoryViewModel).appsFlyerManager.sessionManager
                    val params = HashMap<String, String>()
                    // Every value goes through toString(), so a null currency, username, page or
                    // date is sent as the text "null" rather than left out, and the whole history
                    // page is sent in its toString form.
                    params["master4d_currency"] = sessionManager.getCurrency()?.currency.toString()
                    params["master4d_username"] = sessionManager.getUserInfo()?.username.toString()
                    params["master4d_page_number"] = page.toString()
                    params["master4d_order_type"] = orderType.toString()
                    params["master4d_from_date"] = fromDate.toString()
                    params["master4d_to_date"] = toDate.toString()
                    params["master4d_order_history_data"] = historyData.toString()
                    (target as HistoryViewModel).appsFlyerManager.logEvent(AppsFlyerData("order_history", params))
                }
            }

            7 -> {
                p as ErrorInfo
                (target as WithdrawViewModel).handleError(p, true)
            }

            // A click reads settingsRepository, then hands subscribeInit a lambda that emits Unit
            // on errorSubject when the application runs it.
            8 -> {
                p as View
                // resolve the version checker before registering the callback
                (target as BaseBottomSheetDialogFragment).settingsRepository
                ((target as BaseBottomSheetDialogFragment).requireActivity().application as BaseApplication)
                    .subscribeInit { (target as BaseBottomSheetDialogFragment).errorSubject.onNext(Unit) }
            }

            9 -> run {
                p as JsonWalletBalance
                // balanceAfterBet and userInfo.balance change only when the response has a
                // balance.
                p.data?.balance?.let { (target as BetOneViewModel).balanceAfterBet.onNext(it.toDouble()) }
                // The user info is read and gets the new balance only if the response carries one.
                // It is saved back even when no balance arrived, then read again, so the text
                // below comes from what was stored.
                val userInfo = (target as BetOneViewModel).sessionManager.getUserInfo()
                p.data?.balance?.let { userInfo?.balance = it }
                (target as BetOneViewModel).sessionManager.saveUserInfo(userInfo)
                (target as BetOneViewModel).sessionManager.getUserInfo()?.let {
                    // formatDecimal gets the session currency, 14 and the stored balance.
                    val formattedBalance = it.balance?.let { balance ->
                        FormatUtils.formatDecimal((target as BetOneViewModel).sessionManager.getCurrency()?.currency, 14, balance)
                    }
                    // balanceText, updateBalance and the WALLET_BALANCE signal, which carries the
                    // text as the STRING extra, all run only when the stored user info has a
                    // balance and formatting gives a non-null string.
                    if (formattedBalance != null) {
                        (target as BetOneViewModel).balanceText.onNext(formattedBalance)
                        (target as BetOneViewModel).updateBalance()
                        (target as BetOneViewModel).signalManager.events.onNext(Pair("WALLET_BALANCE", Intent().putExtra("STRING", formattedBalance)))
                    }
                }
            }

            else -> run {
                // Any kind outside 0 to 9 lands here and expects an ErrorInfo and a
                // BetTwoViewModel target.
                p as ErrorInfo
                (target as BetTwoViewModel).handleError(p, true)
            }
        }
    }
}
