/*
 * Handles round-list actions. Kind 0 removes the row at the given position, emits the list again
 * and refreshes the pool state, kind 1 fires the close event, and other kinds append the digit 1.
 */
package app.bet

import io.reactivex.rxjava3.functions.Consumer

class BetOneRoundConsumer(
    private val viewModel: BetOneViewModel,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(input: Any) {
        when (kind) {
            0 -> {
                val position = input as Int
                val list = viewModel.roundDataList.value
                if (list != null) {
                    list.removeAt(position)
                    viewModel.roundDataList.onNext(list)
                    viewModel.updateSelectedPoolState()
                }
                // The balance is recalculated even when no list is held.
                viewModel.updateBalance()
            }
            1 -> {
                val u = input as Unit
                viewModel.closeEvent.onNext(Unit)
            }
            else -> {
                val u2 = input as Unit
                viewModel.appendDigit("1")
            }
        }
    }
}
