/*
 * An Rx consumer that reacts to a Unit signal by its action. Action 0 shows loading and fetches
 * the wallet balance under a fresh random tag, sending success to CallbackDispatcher2 with
 * selector 5 and errors to ErrorDispatcher with selector 2. Any other action emits errorEvent.
 */
package app.events

import app.ui3.DisplayState
import app.ui3.BaseViewModel

class BankListConsumer(
    private val viewModel: WithdrawViewModel,
    private val action: Int,
) : io.reactivex.rxjava3.functions.Consumer<Unit> {

    override fun accept(item: Unit) {
        when (action) {
            0 -> {
                viewModel.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                // The same tag goes to the request and to the subscription.
                val tag = BaseViewModel.generateRandomTag()
                viewModel.subscribeWithCallback(
                    viewModel.repository.getWalletBalance(0, tag),
                    app.dispatch.CallbackDispatcher2(viewModel, 5),
                    app.dispatch.ErrorDispatcher(viewModel, 2),
                    false, tag,
                )
            }
            else -> {
                viewModel.errorEvent.onNext(Unit)
            }
        }
    }
}
