package app.bet

import io.reactivex.rxjava3.functions.Consumer

class BetOneUnitConsumer(
    private val viewModel: BetOneViewModel,
    private val kind: Int
) : Consumer<Any?> {
    override fun accept(input: Any?) {
        // The Unit cast runs before any branch, so a non-Unit payload throws even for kinds that
        // ignore it.
        val u = input as Unit
        when (kind) {
            0 -> {
                viewModel.clearInputEvent.value = Unit
            }
            1 -> {
                viewModel.rvState.value = BetOneViewModel.nextState(viewModel.rvState.value, false)
                viewModel.boxState.value = BetOneViewModel.nextState(viewModel.boxState.value, false)
                viewModel.highlightState.value = BetOneViewModel.nextState(viewModel.highlightState.value, true)
            }
            else -> {
                val list = viewModel.roundDataList.value
                // A refresh is signalled only when at least one round exists. A null or empty list
                // does nothing.
                if (!list.isNullOrEmpty()) viewModel.refreshEvent.value = Unit
            }
        }
    }
}
