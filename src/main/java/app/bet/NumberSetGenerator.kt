/*
 * On a Unit event, caseIndex 0 selects bet type A5, shows the number set and clears the amounts.
 * Any other index, only while NUMBER_SET is selected, fills numberInput with a random zero-padded
 * number cut to minimumLength. It then refreshes numberSetModel and the button states.
 */
package app.bet

import com.evneren.master4d.module.bet.model.NumberSetModel
import io.reactivex.rxjava3.functions.Consumer

class NumberSetGenerator(private val viewModel: BetOneViewModel, private val caseIndex: Int) : Consumer<Unit> {

    override fun accept(it: Unit) {
        when(caseIndex){
            0->{
                viewModel.selectedBetType.onNext(BetOption.A5)
                viewModel.numberSetVisibleEvent.onNext(true)
                viewModel.clearAmounts()
            }
            else->{
                if (viewModel.selectedBetType.value == BetOption.NUMBER_SET) {
                    // nextInt(999999) yields 0 to 999998, so 999999 itself is never drawn.
                    val random = kotlin.random.Random.nextInt(999999)
                    var randomNumber = ""

                    // Pads the number to six characters; for example 42 becomes "000042" and 1234
                    // becomes "001234". The lower-bound checks always hold, since random is never
                    // negative.
                    if (random >= 0 && random < 10) {
                        randomNumber = "00000$random"
                    } else if (random >= 10 && random < 100) {
                        randomNumber = "0000$random"
                    } else if (random >= 100 && random < 1000) {
                        randomNumber = "000$random"
                    } else if (random >= 1000 && random < 10000) {
                        randomNumber = "00$random"
                    } else if (random >= 10000 && random < 100000) {
                        randomNumber = "0$random"
                    } else {
                        randomNumber = random.toString()
                    }

                    // Keeps the leading characters, so "001234" with minimumLength 3 becomes
                    // "001". Any other length, including null, keeps all six digits.
                    when (viewModel.minimumLength.value) {
                        2 -> randomNumber = randomNumber.substring(0, 2)
                        3 -> randomNumber = randomNumber.substring(0, 3)
                        4 -> randomNumber = randomNumber.substring(0, 4)
                        5 -> randomNumber = randomNumber.substring(0, 5)
                        6 -> randomNumber = randomNumber.substring(0, 6)
                    }

                    viewModel.numberInput.onNext(randomNumber)
                    // The model reads numberInput.value back, so it sees the new number just
                    // emitted.
                    viewModel.numberSetModel.onNext(
                        NumberSetModel(
                            viewModel.numberInput.value,
                            viewModel.minimumLength.value
                        )
                    )
                    viewModel.updateButtonStates()
                }
            }
        }


    }
}
