/*
 * Handles Bet 1 list actions. Action 0 asks for a refresh only when rounds exist. Action 1 updates
 * the RV, box and iBox states, passing true only for box. Any other number saves the edited round
 * back into the list.
 */
package app.bet

import io.reactivex.rxjava3.functions.Consumer

class BetOneListConsumer(val viewModel: BetOneViewModel, val action: Int) : Consumer<Any> {
    override fun accept(v: Any) {
        when (action) {
            0 -> if (!(viewModel.roundDataList.value.isNullOrEmpty())) viewModel.refreshEvent.onNext(Unit)
            1 -> {
                viewModel.rvState.onNext(BetOneViewModel.nextState(viewModel.rvState.value, false))
                viewModel.boxState.onNext(BetOneViewModel.nextState(viewModel.boxState.value, true))
                viewModel.iBoxState.onNext(BetOneViewModel.nextState(viewModel.iBoxState.value, false))
            }

            else -> {
                if (viewModel.validateBet()) {
                    val items = viewModel.roundDataList.value
                    items?.let {
                        // With no round selected (index -1 or none), this returns from accept, so
                        // the reset below is skipped too.
                        val index = viewModel.selectedRoundIndex.value?.takeIf { it >= 0 } ?: return
                        val betData = viewModel.buildRoundData()
                        it[index] = betData
                        viewModel.roundDataList.onNext(it)
                        viewModel.updateSelectedPoolState()
                    }
                    viewModel.reset()
                    viewModel.selectedRoundIndex.onNext(-1)
                }
            }
        }
    }
}
