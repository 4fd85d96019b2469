package app.bet

import ie.c_2

class BetOneListConsumer(val viewModel: BetOneViewModel, val action: Int) : c_2<Any> {
    override fun accept(v: Any) {
        when (action) {
            // Action 0 raises a refresh only when there is at least one round.
            0 -> if (!(viewModel.roundDataList.k().isNullOrEmpty())) viewModel.refreshEvent.d(Unit)
            1 -> {
                viewModel.rvState.d(BetOneViewModel.nextState(viewModel.rvState.k(), false))
                viewModel.boxState.d(BetOneViewModel.nextState(viewModel.boxState.k(), true))
                viewModel.iboxState.d(BetOneViewModel.nextState(viewModel.iboxState.k(), false))
            }

            else -> {
                // A valid edit replaces the round at selectedRoundIndex. With no index the method
                // returns before reset, so the form keeps its input.
                if (viewModel.validateBet()) {
                    val items = viewModel.roundDataList.k()
                    items?.let {
                        val index = viewModel.selectedRoundIndex.k() ?: return
                        val betData = viewModel.buildRoundData()
                        it[index] = betData
                        viewModel.roundDataList.d(it)
                        viewModel.updateSelectedPoolState()
                    }
                    // After a valid edit the form is reset and the selection cleared. A failed
                    // validation leaves both as they are.
                    viewModel.reset()
                    viewModel.selectedRoundIndex.d(-1)
                }
            }
        }
    }
}
