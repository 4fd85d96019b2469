/*
 * Kind 0 submits the bets with submitBets(false); other kinds pass the received string to
 * onNumberInput.
 */
package app.bet

import io.reactivex.rxjava3.functions.Consumer

class BetTwoTextConsumer(
    private val viewModel: BetTwoViewModel,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(input: Any) {
        when (kind) {
            0 -> {
                val u = input as Unit
                viewModel.submitBets(false)
            }
            else -> {
                val value = input as String
                viewModel.onNumberInput(value)
            }
        }
    }
}
