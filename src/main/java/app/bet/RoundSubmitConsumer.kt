/*
 * For caseIndex 0, selects bet type A6, shows the number set and clears the amounts. For any other
 * index, it commits the current bet as a round once validateBet passes, then resets the entry
 * state.
 */
package app.bet

import com.evneren.master4d.module.bet.model.BetOneModel
import com.evneren.master4d.module.bet.model.NumberSetModel
import io.reactivex.rxjava3.functions.Consumer

class RoundSubmitConsumer(private val viewModel: BetOneViewModel, private val caseIndex: Int) : Consumer<Unit> {

    override fun accept(it: Unit) {
        when(caseIndex){
            0->{
                viewModel.selectedBetType.onNext(BetOption.A6)
                viewModel.numberSetVisibleEvent.onNext(true)
                viewModel.clearAmounts()
            }
            else->{
                if (viewModel.validateBet()) {
                    // The list is changed in place and the same instance is re-emitted so
                    // subscribers see the addition. If roundDataList has no value, no round is
                    // added, yet the reset below still runs.
                    viewModel.roundDataList.value?.let { list ->
                        list.add(viewModel.buildRoundData())
                        viewModel.roundDataList.onNext(list)
                        viewModel.updateSelectedPoolState()
                    }
                    viewModel.numberSetVisibleEvent.onNext(false)
                    viewModel.selectedBetType.onNext(BetOption.NONE)
                    // numberInput is cleared first, so the new NumberSetModel gets an empty string
                    // with the current minimumLength.
                    viewModel.numberInput.onNext("")
                    viewModel.numberSetModel.onNext(NumberSetModel(viewModel.numberInput.value, viewModel.minimumLength.value))
                    viewModel.isBetModelEnabled.onNext(true)
                    viewModel.betOneModel.onNext(BetOneModel(viewModel.rvState.value, viewModel.boxState.value, viewModel.iBoxState.value))
                    viewModel.updateBalance()
                }
            }
        }

    }
}
