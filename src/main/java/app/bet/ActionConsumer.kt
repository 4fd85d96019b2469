/*
 * Maps an action code to a BetOneViewModel step: 0 loads round data for the Int received, 1 picks
 * A4 and clears amounts, 2 appends "6", and any other code submits.
 */
package app.bet

import io.reactivex.rxjava3.functions.Consumer

class ActionConsumer(private val viewModel: BetOneViewModel, private val action: Int) : Consumer<Any> {
    override fun accept(it: Any) = when (action) {
        0 -> (it as Int).let { viewModel.loadRoundData(it) }
        1 -> { viewModel.selectedBetType.onNext(BetOption.A4); viewModel.numberSetVisibleEvent.onNext(true); viewModel.clearAmounts() }
        2 -> viewModel.appendDigit("6")
        else -> viewModel.submitBet(false)
    }
}
