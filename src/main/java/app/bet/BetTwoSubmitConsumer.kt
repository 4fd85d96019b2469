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
import pe.ObservableJust

class BetTwoSubmitConsumer(
    private val viewModel: BetTwoViewModel,
    private val kind: Int
) : Consumer<Any?> {
    override fun accept(input: Any?) {
        // Both kinds require a Unit payload.
        val u = input as Unit
        when (kind) {
            0 -> {
                viewModel.selectRow(-1)
                viewModel.updateInputState(triggerKeyboardNext = false)
            }
            else -> {
                viewModel.loadStatus.value = DisplayState.LOADING
                // One tag is shared by the client call and the subscription.
                val requestTag = BaseViewModel.generateRandomTag()
                viewModel.subscribeWithCallback(
                    ApiClient.create(BetApi::class.java, requestTag, 60L).getLotteryPoolList(),
                    ApiCallbackHandler(viewModel, 11),
                    ErrorDispatchHandler(viewModel, 9),
                    false,
                    requestTag
                )
                viewModel.fetchWalletBalance(isRefreshBalance = true)
                // The consumers receive the same list instance that bets is set to below.
                val currentBets = ArrayList<BetTwoModel>()
                val textValue = viewModel.inputText.value
                // Null or empty text takes the Unit path with consumer 4. Otherwise the text
                // stream goes to consumer 5.
                if (textValue.isNullOrEmpty()) {
                    viewModel.subscribeSafely(ObservableJust(u), ActionConsumer(4, currentBets, viewModel))
                } else {
                    viewModel.subscribeSafely(viewModel.inputText, ResultConsumer(5, currentBets, viewModel))
                }
                viewModel.bets.value = currentBets
            }
        }
    }
}
