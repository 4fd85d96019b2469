/*
 * Action code picks a BetOneViewModel step: 0 empties the round data and then refreshes pool
 * state, 1 clears the bet type and hides number sets, 2 appends "7", and any other code toggles
 * off.
 */
package app.bet

import io.reactivex.rxjava3.functions.Consumer

class ListResetConsumer(private val viewModel: BetOneViewModel, private val action: Int) : Consumer<Any> {
    override fun accept(it: Any) = when (action) {
        0 -> { viewModel.roundDataList.onNext(arrayListOf()); viewModel.updateSelectedPoolState() }
        1 -> { viewModel.selectedBetType.onNext(BetOption.NONE); viewModel.numberSetVisibleEvent.onNext(false) }
        2 -> viewModel.appendDigit("7")
        else -> viewModel.toggleEvent.onNext(false)
    }
}
