/*
 * Feeds the multi-bet screen's typed text and quick-bet toggle into its view model: kind 0 stores
 * the text, and other kinds store the quick-bet flag.
 */
package app.bet

import io.reactivex.rxjava3.functions.Consumer

class BetTwoFilterConsumer(
    private val viewModel: BetTwoViewModel,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(input: Any) {
        when (kind) {
            0 -> {
                val txt = input as String
                viewModel.inputText.onNext(txt)
            }
            else -> {
                val isQuick = input as Boolean
                viewModel.isQuickBet.onNext(isQuick)
                if (isQuick) {
                    // Turning quick bet on selects row 1 before the input state is refreshed.
                    viewModel.selectRow(1)
                }
                viewModel.updateInputState(triggerKeyboardNext = true)
            }
        }
    }
}
