/*
 * Kind 0 selects the tapped row, passes an empty number input and refreshes the input state; other
 * kinds emit the bet success event.
 */
package app.bet

import io.reactivex.rxjava3.functions.Consumer

class BetTwoIntConsumer(
    private val viewModel: BetTwoViewModel,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(input: Any) {
        when (kind) {
            0 -> {
                val index = input as Int
                viewModel.selectRow(index)
                // The empty input is passed after the selection, so it is applied with the new row
                // already selected.
                viewModel.onNumberInput("")
                viewModel.updateInputState(triggerKeyboardNext = true)
            }
            else -> {
                val u = input as Unit
                viewModel.betSuccessEvent.onNext(Unit)
            }
        }
    }
}
