/*
 * Reacts to a Unit event in one of two ways chosen by caseIndex. Index 0 moves selectedBetType one
 * step through a fixed cycle. Any other index builds date spinner entries from masterData and
 * emits them on poolSpinnerEvent.
 */
package app.bet

import com.evneren.master4d.R
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.base.SpinnerModelListData
import io.reactivex.rxjava3.functions.Consumer
import model.AffiliateGroupType

class BetTypeCycler(private val viewModel: BetOneViewModel, private val caseIndex: Int) : Consumer<Unit> {

    override fun accept(it: Unit) {

        when(caseIndex){
            0->{
                val selected = viewModel.selectedBetType
                val numberSetVisible = viewModel.numberSetVisibleEvent

                // The order is NONE, BIG, SMALL, A1 through A5, then back to NONE; for example A3
                // moves to A4. Leaving A5, or starting from any other value such as NUMBER_SET, A6
                // or null, resets to NONE and also hides the number set.
                when (selected.value) {
                    BetOption.NONE -> selected.onNext(BetOption.BIG)
                    BetOption.BIG -> selected.onNext(BetOption.SMALL)
                    BetOption.SMALL -> selected.onNext(BetOption.A1)
                    BetOption.A1 -> selected.onNext(BetOption.A2)
                    BetOption.A2 -> selected.onNext(BetOption.A3)
                    BetOption.A3 -> selected.onNext(BetOption.A4)
                    BetOption.A4 -> selected.onNext(BetOption.A5)
                    BetOption.A5 -> {
                        selected.onNext(BetOption.NONE)
                        numberSetVisible.onNext(false)
                    }

                    else -> {
                        selected.onNext(BetOption.NONE)
                        numberSetVisible.onNext(false)
                    }
                }

            }
            else->{
                val list = ArrayList<SpinnerModelListData>()
                // If masterData or its dateList is missing, the list stays empty and the spinner
                // event is still emitted, just with no entries.
                val dateList = viewModel.masterData.value?.dateList ?: arrayListOf()

                for (item in dateList) {
                    list.add(SpinnerModelListData(item))
                }
                viewModel.poolSpinnerEvent.onNext(SpinnerModel(R.string.date, AffiliateGroupType.BET_ONE_DATE, list))
            }
        }



    }
}
