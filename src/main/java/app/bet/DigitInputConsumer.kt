/*
 * On a Unit event, caseIndex 0 adds a decimal point unless NUMBER_SET is the selected bet type.
 * Any other index adds the digit 9.
 */
package app.bet

import io.reactivex.rxjava3.functions.Consumer

class DigitInputConsumer(private val owner: BetOneViewModel, private val caseIndex: Int) : Consumer<Unit> {

    override fun accept(it: Unit) {
        when(caseIndex){
            0->{
                // Under NUMBER_SET the event is ignored entirely.
                if (owner.selectedBetType.value != BetOption.NUMBER_SET) {
                    owner.appendDigit(".")
                }
            }
            else->{
                owner.appendDigit("9")
            }
        }

    }
}
