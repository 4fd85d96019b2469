/*
 * Handles pool taps on the single-bet screen. Kind 0 toggles the selection of the pool at the
 * given position and recomputes the balance, kind 1 opens number entry with bet option A1, and
 * other kinds append the digit 4.
 */
package app.bet

import io.reactivex.rxjava3.functions.Consumer

class BetOnePoolConsumer(
    private val viewModel: BetOneViewModel,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(input: Any) {
        when (kind) {
            0 -> {
                val position = input as Int
                val poolList = viewModel.poolList.value
                if (poolList != null) {
                    // No bounds check is done, and the flag is flipped in place on the element
                    // held in the list.
                    val element = poolList[position]
                    if (element != null) {
                        element.isSelected = !element.isSelected
                    }
                }
                viewModel.betCount.onNext(position)
                viewModel.updateBalance()
            }
            1 -> {
                val u = input as Unit
                viewModel.selectedBetType.onNext(BetOption.A1)
                viewModel.numberSetVisibleEvent.onNext(true)
                viewModel.clearAmounts()
            }
            else -> {
                val u2 = input as Unit
                viewModel.appendDigit("4")
            }
        }
    }
}
