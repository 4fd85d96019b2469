/*
 * Action code picks a BetOneViewModel step: 0 forwards the received Int to positionEvent, 1 and 2
 * append "0" and "8", and any other code emits closeEvent.
 */
package app.bet

import io.reactivex.rxjava3.functions.Consumer

class NavigationConsumer(private val viewModel: BetOneViewModel, private val action: Int) : Consumer<Any> {
    override fun accept(it: Any) = when (action) {
        0 -> (it as Int).let { viewModel.positionEvent.onNext(it) }
        1 -> viewModel.appendDigit("0")
        2 -> viewModel.appendDigit("8")
        else -> viewModel.closeEvent.onNext(Unit)
    }
}
