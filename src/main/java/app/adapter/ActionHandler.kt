/*
 * Bundles four callbacks and a fallback into one Function1 object, picked by the integer kind,
 * with target, payload and the argument cast to whatever that kind expects. Kind 0 posts a
 * category key to a holder's event bus. Kinds 1 and 3 take a withdrawal or bet-two response, save
 * the returned balance, push the formatted balance, log an AppsFlyer event and post to the view
 * model's event bus. Kind 2 forwards a swipe offset, and any other kind pushes a checkbox state to
 * an announcement dialog. Passing the wrong types for a kind makes the casts throw
 * ClassCastException.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import app.announcement.AnnouncementDialogFragment
import app.bet.BetTwoViewModel
import app.databinding.ListFilterBinding
import app.events.WithdrawViewModel
import app.util.FormatUtils
import com.evneren.master4d.common.data.AppsFlyerData
import com.evneren.master4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.master4d.server.body.PlaceBetTwoParam
import com.evneren.master4d.server.body.SubmitWithdrawalParams
import com.evneren.master4d.server.response.Category
import com.evneren.master4d.server.response.JsonBetTwo
import com.evneren.master4d.server.response.JsonSubmitWithdrawal

class ActionHandler(private val kind: Int, private val target: Any?, private val payload: Any?) : Function1<Any?, Unit> {
    /**
     * In kind 0 and the fallback, p1 is only checked to be a View. It is never used after that
     * check.
     */
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> {
            val holder = target as PlainBindingHolder
            val category = payload as Category?
            p1 as View
            val bus = holder.eventBus.value
            val intent = Intent()
            // If category is null, the extra "STRING" holds null, so the receiver gets no key.
            intent.putExtra("STRING", category?.key)
            bus.events.onNext(Pair("BLOG_CATEGORY_ID", intent))
            Unit
        }
        1 -> {
            val viewModel = target as WithdrawViewModel
            val params = payload as SubmitWithdrawalParams
            val withdrawal = p1 as JsonSubmitWithdrawal
            withdrawal.message
            val sessionManager = viewModel.sessionManager
            val cover = sessionManager.userInfo
            // The response balance overwrites the cached user's balance. If the response has no
            // data, the balance is set to null.
            if (cover != null) {
                val data = withdrawal.data
                cover.balance = data?.balance
            }
            sessionManager.saveUserInfo(cover)
            // The user is read again after saving, so the balance pushed below is whatever the
            // session manager now returns.
            val userCover = sessionManager.userInfo
            val amount = userCover?.balance
            val formatted = if (amount != null) {
                val currency = sessionManager.currency
                FormatUtils.formatDecimal(currency?.currency, 14, amount)
            } else {
                null
            }
            // With no balance, formatted is null and toString() pushes the text "null".
            viewModel.balance.onNext(formatted.toString())
            val appsFlyerManager = viewModel.appsFlyerManager
            val map = HashMap<String, String>()
            val session = appsFlyerManager.sessionManager
            val currency = session.currency
            // Calling toString() on a null currency or username stores the text "null" in the
            // event map.
            map["master4d_currency"] = currency?.currency.toString()
            val sessionCover = session.userInfo
            map["master4d_username"] = sessionCover?.username.toString()
            map["master4d_bank_id"] = params.bankId.toString()
            map["master4d_amount"] = params.amount.toString()
            appsFlyerManager.logEvent(AppsFlyerData("withdraw", map))
            // The profile update is posted before withdrawSuccess emits.
            viewModel.eventBus.post("UPDATE_PROFILE", null)
            viewModel.withdrawSuccess.onNext(Unit)
            Unit
        }
        // The Context comes from payload and the pull offset comes from p1 as a Float.
        2 -> LottieAnimatorSwipeRefreshLayout.updateSwipeDescription(target as LottieAnimatorSwipeRefreshLayout, (payload as Context), (p1 as Float))
        // Repeats kind 1's balance and analytics steps for a bet-two response, logged as "bet2",
        // and then also emits the bet result.
        3 -> {
            val viewModel = target as BetTwoViewModel
            val param = payload as PlaceBetTwoParam
            val two = p1 as JsonBetTwo
            val sessionManager = viewModel.sessionManager
            val cover = sessionManager.userInfo
            if (cover != null) {
                val data = two.data
                cover.balance = data?.balance
            }
            sessionManager.saveUserInfo(cover)
            val userCover = sessionManager.userInfo
            val amount = userCover?.balance
            val formatted = if (amount != null) {
                val currency = sessionManager.currency
                FormatUtils.formatDecimal(currency?.currency, 14, amount)
            } else {
                null
            }
            viewModel.balance.onNext(formatted.toString())
            val appsFlyerManager = viewModel.appsFlyerManager
            val map = HashMap<String, String>()
            val session = appsFlyerManager.sessionManager
            val currency = session.currency
            map["master4d_currency"] = currency?.currency.toString()
            val sessionCover = session.userInfo
            map["master4d_username"] = sessionCover?.username.toString()
            map["master4d_custom_round_data"] = param.customRoundData.toString()
            map["master4d_bet_type"] = param.betType.toString()
            map["master4d_is_abs_three_pm"] = param.isAbsThreePm.toString()
            appsFlyerManager.logEvent(AppsFlyerData("bet2", map))
            viewModel.eventBus.post("BET_TWO_PLACE_BET", null)
            val data = two.data
            // betResult emits only when both the response data and its nested data are non-null.
            if (data != null) {
                val betData = data.data
                if (betData != null) {
                    viewModel.betResult.onNext(betData)
                }
            }
            Unit
        }
        else -> {
            val dialog = target as AnnouncementDialogFragment
            val filterBinding = payload as ListFilterBinding
            p1 as View
            // Sends the checkbox's checked state as it is at the moment of the click.
            dialog.checkedSubject.onNext(filterBinding.checkBox.isChecked)
            Unit
        }
    }
}
