/*
 * Runs a Bet 1 action chosen by the action number. Action 0 checks the bet and emits a place-bet
 * request. Actions 1 and 2 change the RV, box and iBox states or clear the round being edited, and
 * any other number submits the bet after a first-time how-to-bet prompt. Every branch reads and
 * writes the view model's subjects, so the consumer keeps no state of its own.
 */
package app.bet

import com.evneren.master4d.R
import com.evneren.master4d.server.body.CustomPlaceBetParam
import com.evneren.master4d.server.response.Pool
import io.reactivex.rxjava3.functions.Consumer

class BetOneActionConsumer(val viewModel: BetOneViewModel, val action: Int) : Consumer<Any> {
    override fun accept(v: Any) {
        when (action) {
            0 -> {
                val selectedPools = viewModel.poolList.value?.filter { it?.isSelected == true } ?: emptyList()
                // drawDate is taken as epoch seconds and compared with the current time in
                // seconds; a missing date counts as 0 and so as already past.
                val hasExpiredPool = selectedPools.any { pool ->
                    (pool?.drawDate?.toLong() ?: 0L) < System.currentTimeMillis() / 1000
                }
                when {
                    selectedPools.isEmpty() -> viewModel.errorMessageId.onNext(R.string.please_select_at_least_one_pool_from_above)
                    (viewModel.balanceAfterBet.value ?: 0.0) < 0.0 -> viewModel.resetEvent.onNext(Unit)
                    hasExpiredPool -> viewModel.errorMessageId.onNext(R.string.pool_date_of_bet_exceed_alert_message)
                    else -> {
                        viewModel.selectedBetType.onNext(BetOption.NONE)
                        viewModel.numberSetVisibleEvent.onNext(false)
                        viewModel.placeBetEvent.onNext(
                            CustomPlaceBetParam(0).apply {
                                // Pool index 2 gives "D2"; an index of 0 or none gives plain "D".
                                betDate = if ((viewModel.poolIndex.value ?: 0) > 0) {
                                    "D${viewModel.poolIndex.value}"
                                } else {
                                    "D"
                                }
                                betDateFormat = viewModel.selectedDrawDate.value
                                betTotalAmount = viewModel.totalBetAmount.value
                                providerId = viewModel.selectedProvider.value?.id?.toInt()
                                poolSide = viewModel.poolList.value?.filter { it?.isSelected == true } as ArrayList<Pool>?
                                betData = viewModel.roundDataList.value
                            },
                        )
                    }
                }
            }

            1 -> {
                viewModel.rvState.onNext(BetOneViewModel.nextState(viewModel.rvState.value, true))
                viewModel.boxState.onNext(BetOneViewModel.nextState(viewModel.boxState.value, false))
                viewModel.iBoxState.onNext(BetOneViewModel.nextState(viewModel.iBoxState.value, false))
            }

            2 -> viewModel.reset()
                .also { viewModel.selectedRoundIndex.onNext(-1) }

            else -> {
                // The stored flag defaults to false, so the how-to-bet toggle fires once and is
                // then saved as shown.
                if (!(viewModel.sessionManager.preferences.get(false, "SHOWN_HOW_TO_BET") as Boolean)) {
                    viewModel.toggleEvent.onNext(true)
                    viewModel.sessionManager.preferences.put(true, "SHOWN_HOW_TO_BET")
                }
                viewModel.submitBet(false)
            }
        }
    }
}
