/*
 * Dispatches single-bet events by kind. Kind 0 emits the a data of a round row, kind 1 opens
 * number entry with option A3, kind 2 appends the digit 5, and other kinds call submitBet(false).
 */
package app.bet

import io.reactivex.rxjava3.functions.Consumer

class BetOneTypeConsumer(
    private val viewModel: BetOneViewModel,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(input: Any) {
        when (kind) {
            0 -> {
                val integer = input as Int
                val data = viewModel.roundDataList.value
                if (data != null) {
                    val num = data[integer]
                    if (num != null) {
                        // The event fires only when the row at that index and its betType's a
                        // value are both non-null; an index past the list throws.
                        val abData = num.betType?.a
                        if (abData != null) {
                            viewModel.aDataEvent.onNext(abData)
                        }
                    }
                }
            }
            1 -> {
                val u = input as Unit
                viewModel.selectedBetType.onNext(BetOption.A3)
                viewModel.numberSetVisibleEvent.onNext(true)
                viewModel.clearAmounts()
            }
            2 -> {
                val u2 = input as Unit
                viewModel.appendDigit("5")
            }
            else -> {
                val u3 = input as Unit
                viewModel.submitBet(false)
            }
        }
    }
}
