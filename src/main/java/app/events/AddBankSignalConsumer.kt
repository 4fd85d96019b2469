/*
 * An Rx consumer whose action picks the reaction: 0 reloads the withdraw data with true, and any
 * other value emits submitEvent.
 */
package app.events

class AddBankSignalConsumer(
    private val viewModel: WithdrawViewModel,
    private val action: Int,
) : io.reactivex.rxjava3.functions.Consumer<Unit> {

    override fun accept(item: Unit) {
        when (action) {
            0 -> viewModel.loadWithdrawData(true)
            else -> viewModel.submitEvent.onNext(Unit)
        }
    }
}
