/*
 * Dispatches a successful result, an error or a dialog action to the screen held as target, chosen
 * by an integer kind. Kind 0 handles the home drawer data. It stores other URLs, gates the daily
 * check-in and announcements by a stored date and flag, then requests the wallet balance. Kind 1
 * and the default branch write a new balance into the saved user, read it back and publish
 * formatted text. The default branch also logs the bet and emits its result. The other kinds
 * forward re-bet data, register a result callback, finish registration, forward errors or dismiss
 * a dialog.
 */
package app.dispatch

import app.ui3.resultEvents
import app.ui3.appHelper
import com.evneren.master4d.base.requestResult
import app.auth.analytics
import app.helpers.saveUser
import app.auth.RegisterViewModel as OtpViewModel
import app.auth.RegisterViewModel
import app.auth.SplashViewModel
import app.base.BaseFragment
import app.ui3.BaseViewModel
import app.bet.BetThreeViewModel as BetViewModel
import app.dialog.SimpleDialogFragment
import app.gson.GsonProvider
import app.rebet.ReBetViewModel
import app.util.FormatUtils
import app.events.WalletViewModel
import com.evneren.master4d.base.BaseApplication
import com.evneren.master4d.server.response.ErrorInfo
import com.evneren.master4d.server.response.JsonBetTwo
import com.evneren.master4d.server.response.JsonDrawerNavData
import com.evneren.master4d.server.response.JsonReBet
import com.evneren.master4d.server.response.JsonRegister
import com.evneren.master4d.server.response.JsonWalletBalance
import java.util.Calendar

/**
 * Handles a result for the screen held in [target]; [kind] selects which handler runs.
 */
class HomeCallbackDispatcher(val target: Any, val kind: Int) : Function1<Any?, Unit> {

    /**
     * The target is typed Any because fragments and dialogs are handled as well as view models,
     * and each branch casts it to the type that kind expects.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = target as HomeViewModel
                val sessionManager = viewModel.sessionManager
                val data = value as JsonDrawerNavData
                data.data?.drawerNavList?.products?.let { @Suppress("UNCHECKED_CAST") viewModel.eventProducts.onNext(it as ArrayList<com.evneren.master4d.server.response.EventProduct>) }
                data.data?.drawerNavList?.others?.let {
                    // The other links are stored as Gson JSON under "OTHER_URL". If they are null,
                    // the old entry is left unchanged.
                    sessionManager.preferences.put(GsonProvider.getGson().toJson(it), "OTHER_URL")
                }
                val loggedIn = viewModel.loggedIn
                // Dates are compared as strings in dd-MMM-yyyy form, so a match means the same
                // calendar day.
                val today = FormatUtils.formatDate(Calendar.getInstance().time, "dd-MMM-yyyy")
                // The daily check-in is offered at most once per day
                if (loggedIn.value != false) {
                    val preferences = sessionManager.preferences
                    // The check-in is skipped only when the stored date equals today and the
                    // stored flag is true. A user whose selectPackageFlag is true never gets it
                    // from here.
                    val shownToday = preferences.get("", "DATE_FOR_DAILY_CHECK_IN") as String? == today &&
                        preferences.get(false, "SHOWN_DAILY_CHECK_IN") as Boolean
                    if (!shownToday && sessionManager.getUserInfo()?.selectPackageFlag != true) {
                        // The date and flag are written before the URL opens, so they are stored
                        // even if opening fails.
                        preferences.put(today, "DATE_FOR_DAILY_CHECK_IN")
                        sessionManager.preferences.put(false, "SHOWN_DAILY_CHECK_IN")
                        viewModel.openDailyCheckinUrl()
                    }
                }
                // takeIf turns an empty list into null, so an empty announcement list is treated
                // like a missing one.
                val announcements = viewModel.homeData.value?.announcements?.takeIf { it.isNotEmpty() }
                if (announcements != null) {
                    val date = FormatUtils.formatDate(Calendar.getInstance().time, "dd-MMM-yyyy")
                    val preferences = sessionManager.preferences
                    val storedDate = preferences.get("", "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT") as String
                    // The list is emitted when the stored date is not today or the stored flag is
                    // false. Both values are rewritten first.
                    if (storedDate != date ||
                        !(preferences.get(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT") as Boolean)
                    ) {
                        preferences.put(date, "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT")
                        preferences.put(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")
                        viewModel.announcementList.onNext(announcements)
                    }
                }
                // Unlike the check-in, this needs a login state of exactly true. The same random
                // tag is given to the request and the subscription, and ApiResultHandler and
                // ApiCallbackHandler, each with kind 0, receive the outcome.
                if (loggedIn.value == true) {
                    val tag = BaseViewModel.generateRandomTag()
                    viewModel.subscribeWithCallback(
                        viewModel.walletRepo.getWalletBalance(0, tag),
                        ApiResultHandler(viewModel, 0),
                        ApiCallbackHandler(viewModel, 0),
                        false,
                        tag
                    )
                }
            }
            1 -> {
                val viewModel = target as WalletViewModel
                val balance = value as JsonWalletBalance
                val sessionManager = viewModel.sessionManager
                val user = sessionManager.currentUser()
                // saveUser below is called even when no user is stored, with a null argument.
                if (user != null) {
                    // A response without data keeps the stored balance.
                    balance.data?.balance?.let { user.balance = it }
                }
                sessionManager.saveUser(user)
                val userBalance = sessionManager.currentUser()?.balance
                val text = if (userBalance != null) {
                    // The balance is formatted with the stored currency code, which may be null.
                    FormatUtils.formatAmount(sessionManager.currentCurrency()?.currency, 14, userBalance)
                } else {
                    null
                }
                // When no balance is available, the text shown is "0.00".
                viewModel.balanceText.onNext(FormatUtils.orDefault(text, "0.00"))
            }
            2 -> {
                val viewModel = target as ReBetViewModel
                val bet = value as JsonReBet
                // A response without data emits nothing.
                bet.data?.let { viewModel.reBetData.onNext(it) }
            }
            3 -> {
                val fragment = target as BaseFragment
                val events = fragment.resultEvents
                fragment.appHelper.value
                val application = fragment.requireActivity().application as BaseApplication
                // The request goes through the application, with a SubjectCallback of kind 3
                // wrapping this fragment's resultEvents.
                application.requestResult(SubjectCallback(events, 3))
            }
            4 -> {
                val viewModel = target as RegisterViewModel
                val register = value as JsonRegister
                register.data?.let { viewModel.sessionManager.saveUser(it) }
                // toString on a nullable value gives "null" when data is missing, and
                // registerSuccess still fires in that case.
                viewModel.analytics.setUserId(register.data?.userId.toString())
                viewModel.registerSuccess.onNext(Unit)
            }
            5 -> {
                val info = value as ErrorInfo
                (target as OtpViewModel).handleError(info, true)
            }
            6 -> {
                val info = value as ErrorInfo
                (target as SplashViewModel).handleError(info, true)
            }
            // Dismissing while allowing state loss avoids the IllegalStateException that a plain
            // dismiss throws after the host's state is saved.
            7 -> {
                (target as SimpleDialogFragment).dismissAllowingStateLoss()
            }
            else -> {
                val viewModel = target as BetViewModel
                val betTwo = value as JsonBetTwo
                val sessionManager = viewModel.sessionManager
                val user = sessionManager.currentUser()
                if (user != null) {
                    // Unlike kind 1, a response without a balance sets the user's balance to null,
                    // so the text falls back to "0.00".
                    user.balance = betTwo.data?.balance
                }
                // As in kind 1, the updated user is saved before the balance is read back.
                sessionManager.saveUser(user)
                val userBalance = sessionManager.currentUser()?.balance
                val text = if (userBalance != null) {
                    FormatUtils.formatAmount(sessionManager.currentCurrency()?.currency, 14, userBalance)
                } else {
                    null
                }
                // With no balance, the text shown is "0.00", as in kind 1.
                viewModel.balanceText.onNext(FormatUtils.orDefault(text, "0.00"))
                // The bet is logged after the balance update and before the result is emitted,
                // with no event parameters.
                viewModel.analytics.logEvent("BET_THREE_PLACE_BET", null)
                // The nested result is emitted only when both data levels are present.
                betTwo.data?.data?.let { viewModel.betResult.onNext(it) }
            }
        }
    }
}
