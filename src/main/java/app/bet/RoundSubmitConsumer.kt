package app.bet

import com.evneren.master4d.module.bet.model.BetOneModel
import com.evneren.master4d.module.bet.model.NumberSetModel
import ie.c_2
import x3.BetOption

class RoundSubmitConsumer(private val viewModel: BetOneViewModel, private val caseIndex: Int) : c_2<Unit> {

    override fun accept(it: Unit) {
        // caseIndex 0 selects the A6 bet type. Any other value submits the current bet.
        when(caseIndex){
            0->{
                viewModel.selectedBetType.d(BetOption.A6)
                viewModel.numberSetVisibleEvent.d(true)
                viewModel.clearAmounts()
            }
            else->{
                // An invalid bet leaves every field untouched.
                if (viewModel.validateBet()) {
                    // If the list is null the round is not stored, but the reset below still runs.
                    viewModel.roundDataList.k()?.let { list ->
                        list.add(viewModel.buildRoundData())
                        viewModel.roundDataList.d(list)
                        viewModel.updateSelectedPoolState()
                    }
                    viewModel.numberSetVisibleEvent.d(false)
                    viewModel.selectedBetType.d(BetOption.NONE)
                    viewModel.numberInput.d("")
                    // This is built after the input is cleared, so the model matches the empty
                    // input.
                    viewModel.numberSetModel.d(NumberSetModel(viewModel.numberInput.k(), viewModel.minimumLength.k()))
                    viewModel.isBetModelEnabled.d(true)
                    viewModel.betOneModel.d(BetOneModel(viewModel.rvState.k(), viewModel.boxState.k(), viewModel.iBoxState.k()))
                    viewModel.updateBalance()
                }
            }
        }

    }
}
