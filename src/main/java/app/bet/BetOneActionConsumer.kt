package app.bet

import com.evneren.master4d.R
import com.evneren.master4d.server.body.CustomPlaceBetParam
import com.evneren.master4d.server.response.Pool
import ie.c_2
import x3.BetOption

class BetOneActionConsumer(val viewModel: BetOneViewModel, val action: Int) : c_2<Any> {
    override fun accept(v: Any) {
        when (action) {
            0 -> {
                val selectedPools = viewModel.poolList.k()?.filter { it?.isSelected == true } ?: emptyList()
                // drawDate is compared in epoch seconds. A missing date counts as 0, so that pool
                // counts as expired.
                val hasExpiredPool = selectedPools.any { pool ->
                    (pool?.drawDate?.toLong() ?: 0L) < System.currentTimeMillis() / 1000
                }
                when {
                    // Checks run in order: no pool selected, then a negative balance after the
                    // bet, which sends a reset event instead of an error, then an expired pool.
                    selectedPools.isEmpty() -> viewModel.errorMessageResId.d(R.string.please_select_at_least_one_pool_from_above)
                    (viewModel.balanceAfterBet.k() ?: 0.0) < 0.0 -> viewModel.resetEvent.d(Unit)
                    hasExpiredPool -> viewModel.errorMessageResId.d(R.string.pool_date_of_bet_exceed_alert_message)
                    else -> {
                        // The bet type is cleared and the number set hidden before the place-bet
                        // event.
                        viewModel.selectedBetType.d(BetOption.NONE)
                        viewModel.numberSetVisibleEvent.d(false)
                        viewModel.placeBetEvent.d(
                            CustomPlaceBetParam(0).apply {
                                // For example, poolIndex 2 gives "D2". Zero or a missing index
                                // gives "D".
                                betDate = if ((viewModel.poolIndex.k() ?: 0) > 0) {
                                    "D${viewModel.poolIndex.k()}"
                                } else {
                                    "D"
                                }
                                betDateFormat = viewModel.selectedDrawDate.k()
                                betTotalAmount = viewModel.totalBetAmount.k()
                                providerId = viewModel.selectedProvider.k()?.id?.toInt()
                                poolSide = viewModel.poolList.k()?.filter { it?.isSelected == true } as ArrayList<Pool>?
                                betData = viewModel.roundDataList.k()
                            },
                        )
                    }
                }
            }

            1 -> {
                // Action 1 passes true only for rv. BetOneListConsumer action 1 passes true only
                // for box.
                viewModel.rvState.d(BetOneViewModel.nextState(viewModel.rvState.k(), true))
                viewModel.boxState.d(BetOneViewModel.nextState(viewModel.boxState.k(), false))
                viewModel.iboxState.d(BetOneViewModel.nextState(viewModel.iboxState.k(), false))
            }

            // Action 2 resets and sets the selected round index to -1.
            2 -> viewModel.reset()
                .also { viewModel.selectedRoundIndex.d(-1) }

            else -> {
                // The how-to-bet toggle shows only until the flag is stored. The flag is saved
                // before submitting, so later submits skip the toggle.
                if (!(viewModel.sessionManager.preferences.get(false, "SHOWN_HOW_TO_BET") as Boolean)) {
                    viewModel.toggleEvent.d(true)
                    viewModel.sessionManager.preferences.put(true, "SHOWN_HOW_TO_BET")
                }
                viewModel.submitBet(false)
            }
        }
    }
}
