/*
 * Handles list resets and broadcast actions for the multi-bet screen. Kind 0 writes a fixed value
 * into every bet row; other kinds take an action string with an optional Intent. They collapse a
 * keyboard, refresh the wallet, forward typed text or move to the next row.
 */
package app.bet

import android.content.Intent

import io.reactivex.rxjava3.functions.Consumer

class BetTwoListConsumer(
    private val viewModel: BetTwoViewModel,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(input: Any) {
        when (kind) {
            0 -> {
                val u = input as Unit
                // Throws if no bet list is held.
                val items = viewModel.bets.value!!
                // For each row the selection is first cleared with -1; then row 0 gets D, row 1
                // gets # and the rest get an empty string, all with isAdd true.
                for (iv in items.withIndex()) {
                    val (pos, item) = iv.index to iv.value
                    viewModel.selectRow(-1)
                    when (pos) {
                        0 -> viewModel.setBetValue("D", pos, isAdd = true)
                        1 -> viewModel.setBetValue("#", pos, isAdd = true)
                        else -> viewModel.setBetValue("", pos, isAdd = true)
                    }
                    viewModel.updateInputState(triggerKeyboardNext = false)
                }
            }
            else -> {
                val (action, intent) = input as Pair<String, Intent?>
                when (action) {
                    "BET_TWO_KEYBOARD_COLLAPSE" -> viewModel.betTwoKeyboardCollapse.onNext(false)
                    "PROVIDER_KEYBOARD_COLLAPSE" -> viewModel.removeEnabled.onNext(false)
                    "BO_REFRESH" -> viewModel.fetchWalletBalance(false)
                    "PROVIDER_KEYBOARD", "BET_TWO_KEYBOARD" -> {
                        // A missing intent or STRING extra is ignored.
                        intent?.getStringExtra("STRING")?.let { viewModel.onNumberInput(it) }
                    }
                    "PROVIDER_KEYBOARD_NEXT", "BET_TWO_KEYBOARD_NEXT" -> viewModel.nextRow()
                }
            }
        }
    }
}
