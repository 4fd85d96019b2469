/*
 * Applies a withdrawal master-data response to the view model. It publishes the data, copies its
 * balance into the saved user, shows the amount as the currency followed by asterisks, emits
 * UPDATE_PROFILE and preselects the first bank. For the PROFILE user type with no banks,
 * autoRefreshBanks makes it emit submitEvent.
 */
package app.events

import model.HistoryOrderType
import com.evneren.master4d.server.response.JsonWithdrawalMasterData
import kotlin.jvm.functions.Function1

class WithdrawalMasterDataHandler(
    private val viewModel: WithdrawViewModel,
    private val autoRefreshBanks: Boolean,
) : Function1<JsonWithdrawalMasterData, Unit> {

    override fun invoke(result: JsonWithdrawalMasterData) {
        result.data?.let { data -> viewModel.masterData.onNext(data) }

        val user = viewModel.sessionManager.getUserInfo()
        // When data is null the balance becomes null, and saveUserInfo runs even if getUserInfo
        // returned null.
        user?.balance = result.data?.balance
        viewModel.sessionManager.saveUserInfo(user)

        viewModel.isProcessing.onNext(true)
        viewModel.amountInput.onNext("${viewModel.sessionManager.getCurrency()?.currency} *****")
        viewModel.signalManager.emitEvent("UPDATE_PROFILE", null)

        // An empty or null list leaves the previous selection in place.
        result.data?.banks?.let { banks ->
            if (banks.isNotEmpty()) banks.firstOrNull()?.let { bank ->
                viewModel.accountNumberInput.onNext(bank.id.toString())
            }
        }

        if (viewModel.userProfile.value == HistoryOrderType.PROFILE) {
            if (result.data?.banks.isNullOrEmpty() && autoRefreshBanks) {
                viewModel.submitEvent.onNext(Unit)
            }
        }
    }
}
