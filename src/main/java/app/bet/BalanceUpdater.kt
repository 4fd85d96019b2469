/*
 * Applies a wallet-balance response to the session and the Bet 3 screen;
 * BetThreeViewModel.fetchWallet builds one per request and passes its silent flag as isRefresh.
 * The balance is saved into the session user info, read back, and formatted with the session
 * currency. It is then published to balanceText and also sent to the shared event bus as a
 * WALLET_BALANCE intent holding the text under STRING.
 */
package app.bet

import android.content.Intent
import com.evneren.master4d.server.response.JsonWalletBalance
import app.util.FormatUtils

class BalanceUpdater(
    val isRefresh: Boolean,
    val viewModel: BetThreeViewModel,
) : (JsonWalletBalance) -> Unit {
    override fun invoke(response: JsonWalletBalance) {
        val dataManager = viewModel.sessionManager
        if (isRefresh) {
            viewModel.totalText.onNext(
                FormatUtils.formatDecimal(
                    dataManager.currency?.currency,
                    14,
                    0.0,
                )
            )
        }

        val userInfo = dataManager.userInfo
        // The stored balance is overwritten only when the response has one; otherwise the
        // known balance is kept and shown.
        response.data?.balance?.let { userInfo?.balance = it }
        dataManager.saveUserInfo(userInfo)

        // The balance is read back from the session, so a response without one still shows the
        // stored balance; with no user info, nothing is published.
        val balance = dataManager.userInfo?.balance ?: return
        val text = FormatUtils.formatDecimal(
            dataManager.currency?.currency,
            14,
            balance,
        )
        if (text != null) {
            viewModel.balanceText.onNext(text)
            viewModel.signalManager.events.onNext(
                Pair("WALLET_BALANCE", Intent().putExtra("STRING", text)),
            )
        }
    }
}
