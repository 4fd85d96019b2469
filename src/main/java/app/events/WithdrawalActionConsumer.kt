/*
 * An Rx consumer for the two withdraw-screen actions. Action 0 removes the bank whose id is in
 * accountNumberInput. Any other action checks the amount and then submits a withdrawal. Each
 * request carries a signature from signatureManager, goes through a WalletApi client created with
 * that request's random tag and 60L, and shows loading before the subscription.
 */
package app.events

import app.ui3.DisplayState
import com.evneren.master4d.server.body.RemoveBankParam
import com.evneren.master4d.server.body.SubmitWithdrawalParams
import app.ui3.BaseViewModel
import api.WalletApi
import app.network2.ApiClient

class WithdrawalActionConsumer(
    private val viewModel: WithdrawViewModel,
    private val action: Int,
) : io.reactivex.rxjava3.functions.Consumer<Unit> {

    override fun accept(item: Unit) {
        when (action) {
            0 -> {
                viewModel.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                val tag = BaseViewModel.generateRandomTag()
                val request = RemoveBankParam(userBankId = null, signature = null).apply {
                    userBankId = viewModel.accountNumberInput.value
                    // With no bank id, both the id and the signature stay null.
                    signature = viewModel.accountNumberInput.value?.let { viewModel.signatureManager.sign(it) }
                }
                viewModel.subscribeWithCallback(
                    ApiClient.create(WalletApi::class.java, tag, 60L).removeBank(request),
                    app.callbacks.ErrorDispatchHandler(7, viewModel),
                    app.callbacks.DispatchCallback(viewModel, 7),
                    false, tag,
                )
            }
            else -> {
                // The amount check runs first: ConfigAndDialogHandler with selector 1 receives
                // whether bankNameInput is non-empty. validateResult is read right after, so it
                // reflects this check only if the subscription delivers at once.
                viewModel.subscribeFlowable(
                    viewModel.bankNameInput.map(NonEmptyStringPredicate.PRIMARY),
                    ConfigAndDialogHandler(viewModel, 1)
                )
                if (app.util.ValidationUtils.allValid(arrayListOf(viewModel.validateResult))) {
                    val request = SubmitWithdrawalParams(
                        userBankId = null, amount = null, signature = null,
                    ).apply {
                        userBankId = viewModel.accountNumberInput.value
                        amount = viewModel.bankNameInput.value
                        // The signed text is the bank id followed by the amount; for example, "12"
                        // and "500" give "12500". A null part is concatenated as the text "null".
                        signature = viewModel.signatureManager.sign("" + viewModel.accountNumberInput.value + viewModel.bankNameInput.value)
                    }
                    viewModel.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                    val tag = BaseViewModel.generateRandomTag()
                    // Here the swallow flag is true, unlike in the removal. ActionHandler also
                    // receives the sent request.
                    viewModel.subscribeWithCallback(
                        ApiClient.create(WalletApi::class.java, tag, 60L).submitWithdrawal(request),
                        app.adapter.ActionHandler(1, viewModel, request),
                        app.viewmodel.CallbackDispatcher(viewModel, 2),
                        true, tag,
                    )
                }
            }
        }
    }
}
