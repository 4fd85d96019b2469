/*
 * Handles Unit events on the multi-bet screen. Kind 0 clears the row selection and refreshes the
 * input without advancing the keyboard. Other kinds show loading, request the lottery pool list
 * and the wallet balance, then rebuild the bet list. The pool request uses one random tag for both
 * the client and the subscription.
 */
package app.bet

import app.callback.ResultConsumer
import app.callbacks.ErrorDispatchHandler
import app.dispatch.ApiCallbackHandler
import app.network2.ApiClient
import app.ui.ActionConsumer
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import api.BetApi
import com.evneren.master4d.module.bet.model.BetTwoModel
import io.reactivex.rxjava3.functions.Consumer

class BetTwoSubmitConsumer(
    private val viewModel: BetTwoViewModel,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(input: Any) {
        val u = input as Unit
        when (kind) {
            0 -> {
                viewModel.selectRow(-1)
                viewModel.updateInputState(triggerKeyboardNext = false)
            }
            else -> {
                viewModel.loadStatus.onNext(DisplayState.LOADING)
                val requestTag = BaseViewModel.generateRandomTag()
                with(viewModel) { ApiClient.create(BetApi::class.java, requestTag, 60L).getLotteryPoolList().subscribeWithCallback(
                    { ApiCallbackHandler(viewModel, 11)(it) },
                    { ErrorDispatchHandler(9, viewModel)(it) },
                    false,
                    requestTag
                ) }
                viewModel.fetchWalletBalance(true)
                // This list goes to ActionConsumer when inputText is empty, or to ResultConsumer
                // subscribed to inputText otherwise; the same list object is then emitted as bets.
                val currentBets = ArrayList<BetTwoModel>()
                val textValue = viewModel.inputText.value
                if (textValue.isNullOrEmpty()) {
                    viewModel.subscribeSafely(io.reactivex.rxjava3.core.Observable.just(u), ActionConsumer(4, currentBets, viewModel))
                } else {
                    viewModel.subscribeSafely(viewModel.inputText, ResultConsumer(5, currentBets, viewModel))
                }
                viewModel.bets.onNext(currentBets)
            }
        }
    }
}
