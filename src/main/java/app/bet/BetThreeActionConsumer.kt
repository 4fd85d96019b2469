/*
 * Reloads the Bet 3 screen or records the ABS switch. Action 0 shows the loading state and
 * requests the lottery pool list through a new BetApi client under a random tag. It starts a
 * silent wallet fetch alongside that request. Any other action takes the Boolean it receives as
 * the new ABS flag.
 */
package app.bet

import app.callbacks.ResponseHandler as ResponseCallback // its else branch takes the Bet 3 pool list
import app.viewmodel.CallbackDispatcher2 as FailedCallback
import io.reactivex.rxjava3.functions.Consumer
import api.BetApi
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.network2.ApiClient

class BetThreeActionConsumer(val viewModel: BetThreeViewModel, val action: Int) : Consumer<Any> {
    override fun accept(v: Any) {
        when (action) {
            0 -> {
                viewModel.loadStatus.onNext(DisplayState.LOADING)
                val tag = BaseViewModel.generateRandomTag()
                val api = ApiClient.createService(BetApi::class.java, tag, 60L)
                with(viewModel) { api.getLotteryPoolList().subscribeWithCallback(
                    onSuccess = ResponseCallback(viewModel, 11),
                    onError = { FailedCallback(viewModel, 9)(it) },
                    swallowAppError = false,
                    uniqueTag = tag,
                ) }
                viewModel.fetchWallet(true)
            }
            else -> viewModel.confirmFlag.onNext(v as Boolean)
        }
    }
}
