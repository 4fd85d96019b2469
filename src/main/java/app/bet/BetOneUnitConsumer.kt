/*
 * Handles Unit events on the single-bet screen. Kind 0 asks for the input to be cleared, kind 1
 * advances the three view states together, and other kinds request a refresh only when round rows
 * exist.
 */
package app.bet

import io.reactivex.rxjava3.functions.Consumer

class BetOneUnitConsumer(
    private val viewModel: BetOneViewModel,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(input: Any) {
        val u = input as Unit
        when (kind) {
            0 -> {
                viewModel.clearInputEvent.onNext(Unit)
            }
            1 -> {
                viewModel.rvState.onNext(BetOneViewModel.nextState(viewModel.rvState.value, false))
                viewModel.boxState.onNext(BetOneViewModel.nextState(viewModel.boxState.value, false))
                // Only iBoxState passes true to nextState; the other two pass false.
                viewModel.iBoxState.onNext(BetOneViewModel.nextState(viewModel.iBoxState.value, true))
            }
            else -> {
                val list = viewModel.roundDataList.value
                if (!list.isNullOrEmpty()) viewModel.refreshEvent.onNext(Unit)
            }
        }
    }
}
