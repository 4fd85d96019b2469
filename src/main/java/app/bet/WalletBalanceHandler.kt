/*
 * Handles a wallet-balance response for BetTwoViewModel. When showCurrency is set, it first
 * publishes 0.0 formatted in the session currency. It then writes the response balance into the
 * stored user info, and formats and publishes the saved balance both to balanceText and as a
 * WALLET_BALANCE intent on the event bus.
 */
package app.bet

import android.content.Intent
import app.util.FormatUtils
import com.evneren.master4d.server.response.JsonWalletBalance

class WalletBalanceHandler(
    private val showCurrency: Boolean,
    private val viewModel: BetTwoViewModel,
) : (JsonWalletBalance) -> Unit {

    override fun invoke(jsonWalletBalance: JsonWalletBalance) {
        with(viewModel) {
            if (showCurrency) {
                currencyText.onNext(
                    FormatUtils.formatDecimal(
                        sessionManager.getCurrency()?.currency,
                        14,
                        0.0
                    )
                )
            }

            val updatedUserInfo = sessionManager.getUserInfo().apply {
                jsonWalletBalance.data?.balance?.let { this?.balance = it }
            }
            sessionManager.saveUserInfo(updatedUserInfo)

            // The balance is read back from the session rather than from the response, so a
            // response with no balance still publishes the one already stored. Nothing is
            // published when the user info or its balance is null.
            val formattedBalance = sessionManager.getUserInfo()?.balance?.let { balance ->
                FormatUtils.formatDecimal(
                    sessionManager.getCurrency()?.currency,
                    14,
                    balance
                )
            }

            formattedBalance?.let {
                balanceText.onNext(it)
                signalManager.events.onNext(
                    Pair("WALLET_BALANCE", Intent().apply {
                        putExtra("STRING", it)
                    }))
            }
        }
    }
}
