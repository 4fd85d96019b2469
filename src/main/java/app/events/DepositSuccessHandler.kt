/*
 * Runs after a successful add-deposit request. It reads the currency and username from the session
 * and logs a deposit_success event with those values and the requested amount. It then emits
 * DEPOSIT_FINISH on the view model's event bus.
 */
package app.events

import com.evneren.master4d.common.data.AppsFlyerData
import com.evneren.master4d.server.body.AddDepositParams
import com.evneren.master4d.server.response.RootResponse

/**
 * Runs after a deposit succeeds: logs the deposit to AppsFlyer and signals DEPOSIT_FINISH.
 */
class DepositSuccessHandler(
    val viewModel: BankTransferViewModel,
    val params: AddDepositParams
) : (RootResponse) -> Unit {

    override fun invoke(response: RootResponse) {
        val vm = viewModel

        // When there is no currency or user info, toString on null yields the text "null", so for
        // example master4d_currency is sent as "null".
        val currencyCode = vm.appsFlyerManager.sessionManager.getCurrency()?.currency.toString()
        val userName = vm.appsFlyerManager.sessionManager.getUserInfo()?.username.toString()
        val amount = params.amount

        vm.appsFlyerManager.logEvent(
            AppsFlyerData(
                "deposit_success",
                hashMapOf(
                    "master4d_currency" to currencyCode,
                    "master4d_username" to userName,
                    "master4d_amount" to amount.toString()
                )
            )
        )

        vm.signalManager.emitEvent("DEPOSIT_FINISH", null)
    }
}
