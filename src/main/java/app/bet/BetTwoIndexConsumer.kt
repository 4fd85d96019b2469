/*
 * Moves the multi-bet row focus. Kind 0 advances to the next row; other kinds select the given
 * index and refresh the input state with keyboard-next triggered.
 */
package app.bet

import io.reactivex.rxjava3.functions.Consumer

class BetTwoIndexConsumer(
    private val viewModel: BetTwoViewModel,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(input: Any) {
        when (kind) {
            0 -> {
                val u = input as Unit
                viewModel.nextRow()
            }
            else -> {
                val index = input as Int
                viewModel.selectRow(index)
                viewModel.updateInputState(triggerKeyboardNext = true)
            }
        }
    }
}
