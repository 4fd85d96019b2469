/*
 * Serves many callbacks through one function type: each instance pairs a target object with an id,
 * and invoking it with a payload runs the action that id selects. The target is cast to the type
 * that action expects, and only ids 1, 2, 5 and 8 read the payload. Any id other than 0 to 8 falls
 * to the last branch, which treats the target as an option dialog.
 */
package app.callbacks

import app.announcement.SpribeOptionDialog
import app.auth.CurrencyViewModel
import app.auth.RegisterViewModel
import app.bet.BetThreeViewModel
import app.referral2.TurnoverViewModel
import app.ui3.DisplayState
import app.util.FormatUtils
import android.content.Intent
import com.evneren.master4d.base.BaseWebViewActivity
import com.evneren.master4d.common.data.AppsFlyerData
import com.evneren.master4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.master4d.module.bet.ui.activity.HowToBetTwoActivity
import com.evneren.master4d.server.response.ErrorInfo
import com.evneren.master4d.server.response.JsonCheckOrder
import com.evneren.master4d.server.response.JsonReferral
import com.evneren.master4d.server.response.JsonRegister
import io.reactivex.rxjava3.subjects.PublishSubject as EventSubject

class CallbackDispatcher(
    val target: Any,
    val id: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // A target of the wrong type for its id fails with ClassCastException when the matching
        // branch casts it.
        when (id) {
            0 -> {
                val viewModel = target as ChangePasswordViewModel
                viewModel.successEvent.onNext(Unit)
            }
            1 -> {
                val viewModel = target as ProfileViewModel
                viewModel.handleError(p1 as ErrorInfo, true)
            }
            2 -> {
                val viewModel = target as TurnoverViewModel
                val response = p1 as JsonReferral
                // A response without data emits nothing on referralCover.
                response.data?.let { viewModel.referralCover.onNext(it) }
            }
            3 -> {
                val model = target as EventSubject<Unit>
                model.onNext(Unit)
            }
            4 -> {
                val model = target as CurrencyViewModel
                model.loadStatus.onNext(DisplayState.SUCCESS)
                model.sessionManager.refresh()
                model.retryTrigger4.onNext(Unit)
            }
            5 -> {
                val viewModel = target as RegisterViewModel
                val timer = viewModel.countdownTimer
                val response = p1 as JsonRegister
                response.data?.let {
                    viewModel.sessionManager.saveUserInfo(it)
                }
                // The running timer, if one is stored, is cancelled before the subject holding it
                // is completed.
                timer.value.let {
                    it?.cancel()
                }
                timer.onComplete()
                with(viewModel.appsFlyerManager){
                    // With no data in the response, both values become the text null, because
                    // toString on a null gives that string.
                    val userId = response.data?.userId.toString()
                    val userName = response.data?.username.toString()
                    val currency = sessionManager.getCurrency()

                    val customData = HashMap<String, String>().apply {
                        put("master4d_currency", currency?.currency.toString())
                        put("master4d_user_id", userId)
                        put("master4d_username", userName)
                    }
                    val appsFlyerData = AppsFlyerData("registration_success", customData)
                    trackEvent(appsFlyerData)
                }

                viewModel.registerSuccess.onNext(Unit)
            }
            6 ->{
                val activity = target as BetTwoActivity
                val expand = activity.isExpanded
                // Flips the current expanded flag, so true becomes false; the subject must already
                // hold a value.
                expand.onNext(!expand.value!!)
            }
            7 ->{
                val activity = target as HowToBetTwoActivity
                activity.finish()
            }
            8 -> {
                val viewModel = target as BetThreeViewModel
                val total = viewModel.totalText
                val response = p1 as JsonCheckOrder

                // When the response has no amount, the let yields null and the emitted text is the
                // string null.
                total.onNext(response.data?.doubleAmount?.let {
                    FormatUtils.formatDecimal(viewModel.sessionManager.getCurrency()?.currency,
                        4, it)
                }.toString())
            }
            else -> {
                val dialog = target as SpribeOptionDialog
                val context = dialog.packageContext
                val product = dialog.productEvent.value
                // Opens a web view on the selected product's demo URL, putting null under URL when
                // no product is selected, then dismisses the dialog while allowing state loss.
                val intent = Intent(context,
                    BaseWebViewActivity::class.java).apply {
                    putExtra("URL", product?.demoUrl)
                }
                context.startActivity(intent)
                dialog.dismissAllowingStateLoss()
            }
        }
    }


}
