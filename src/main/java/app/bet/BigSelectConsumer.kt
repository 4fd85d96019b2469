/*
 * On a Unit event, caseIndex 0 selects the BIG bet type, shows the number set and clears the
 * amounts. Any other index appends the digit 2 through appendDigit.
 */
package app.bet

import io.reactivex.rxjava3.functions.Consumer

class BigSelectConsumer(private val owner: BetOneViewModel, private val caseIndex: Int) : Consumer<Unit> {

    override fun accept(it: Unit) {
        when(caseIndex){
            0->{
                owner.selectedBetType.onNext(BetOption.BIG)
                owner.numberSetVisibleEvent.onNext(true)
                owner.clearAmounts()
            }
            else->{
                owner.appendDigit("2")
            }
        }

    }
}
