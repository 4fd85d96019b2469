/*
 * Acts as a callback that switches on `kind`. Kind 0 ignores the incoming value and forwards the
 * `BetThreeActivity` amount text to `checkOrderRelay`. Any other kind treats the value as a
 * `JsonBet` response to the `PlaceBetParam` payload. It logs a "bet1" AppsFlyer event and then,
 * only if the response carries data, sends a signal and emits that data on `betResultEvent`.
 */
package app.bet.listener

import com.evneren.master4d.common.data.AppsFlyerData
import com.evneren.master4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.master4d.server.body.PlaceBetParam
import com.evneren.master4d.server.response.JsonBet
import app.databinding.BetInputBinding
import app.bet.BetOneViewModel2

class BetOnePlaceBetHandler(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : (Any?) -> Any? {

    /**
     * For kinds other than 0, `value` must be a `JsonBet` and `payload` a `PlaceBetParam`, or the
     * casts throw.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            // BetThreeActivity: forwards the input field text
            0 -> {
                val binding = payload as BetInputBinding
                (target as BetThreeActivity).checkOrderRelay.onNext(binding.amountField.text.toString())
            }
            // Tracks the placed bet and emits the result
            else -> {
                val vm = target as BetOneViewModel2
                val param = payload as PlaceBetParam
                val data = value as JsonBet
                vm.appsFlyerManager.trackEvent(AppsFlyerData("bet1", hashMapOf<String, String>().apply {
                    // `toString` on a null-safe chain gives the text "null" when the currency or
                    // user info is absent, so no map value is ever null.
                    put("master4d_currency", vm.appsFlyerManager.sessionManager.currency?.currency.toString())
                    put("master4d_username", vm.appsFlyerManager.sessionManager.userInfo?.username.toString())
                    put("master4d_bet_data", param.betData.toString())
                    put("master4d_bet_date_d", param.betDate.toString())
                    put("master4d_bet_date_format", param.betDateFormat.toString())
                    put("master4d_bet_total_amount", param.betTotalAmount.toString())
                    put("master4d_pool_side", param.poolSide.toString())
                    put("master4d_provider_id", param.providerId.toString())
                }))
                // The tracking call above runs first, so an event is recorded even when the
                // response has no data. Only the signal and the result emission are skipped.
                data.data?.let {
                    vm.signalManager.sendSignal("BET_ONE_PLACE_BET", null)
                    vm.betResultEvent.onNext(it)
                }
            }
        }
    }
}
