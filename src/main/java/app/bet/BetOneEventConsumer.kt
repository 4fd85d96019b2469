/*
 * Handles Bet 1 events by action number. Action 0 appends the rounds of a rebet response to the
 * round list with recomputed subtotals. Action 1 switches to the ABC bet type, shows the number
 * set and clears the amounts. Any other number runs the select method that matches the current bet
 * type. The round list is edited in place and then re-emitted so subscribers see the new rounds.
 */
package app.bet

import com.evneren.master4d.common.model.Num
import com.evneren.master4d.server.response.ReBetCover
import com.evneren.master4d.server.response.RoundData
import io.reactivex.rxjava3.functions.Consumer

class BetOneEventConsumer(val viewModel: BetOneViewModel, val action: Int) : Consumer<Any> {
    override fun accept(v: Any) {
        when (action) {
            0 -> {
                val reBetCover = v as ReBetCover
                // Without a current list, nothing is appended and the pool state is not refreshed.
                val currentList = viewModel.roundDataList.value ?: return
                reBetCover.roundData?.forEach { round ->
                    val baseAmount = round?.betType?.let { bt ->
                        val itemsToSum = listOf(
                            bt.big, bt.small, bt.a?.a1, bt.a?.a2, bt.a?.a3, bt.a?.a4, bt.a?.a5, bt.a?.a6, bt.a?.abc
                        )
                        // Amounts that are null or not numeric add 0: big "1", small "2" and a1
                        // "x" sum to 3.0.
                        val sum = itemsToSum.sumOf { it?.toDoubleOrNull() ?: 0.0 }
                        // RV is checked before box, so a round with both gets 2, and ibox never
                        // changes the multiplier. With RV, the 3.0 above becomes a subtotal of
                        // 6.0.
                        val multiplier = when {
                            round?.rv == true -> 2
                            round?.box == true -> {
                                val number = round?.number ?: ""
                                BetOneViewModel.countUniquePermutations(number)
                            }
                            else -> 1
                        }
                        sum * multiplier
                    } ?: 0.0

                    currentList.add(
                        RoundData(
                            number = round?.number,
                            rv = round?.rv,
                            box = round?.box,
                            ibox = round?.ibox,
                            betType = round?.betType,
                            subTotal = Num(baseAmount),
                        )
                    )
                }
                viewModel.roundDataList.onNext(currentList)
                viewModel.updateSelectedPoolState()
            }
            1 -> {
                viewModel.selectedBetType.onNext(BetOption.ABC)
                viewModel.numberSetVisibleEvent.onNext(true)
                viewModel.clearAmounts()
            }
            else -> (viewModel.selectedBetType.value ?: return).let { type ->
                if (type != BetOption.NONE) {
                    mapOf(
                        BetOption.NUMBER_SET to { viewModel.handleNumberPress() },
                        BetOption.BIG to { viewModel.selectBigOption() },
                        BetOption.SMALL to { viewModel.selectSmallOption() },
                        BetOption.A1 to { viewModel.selectA1Option() },
                        BetOption.A2 to { viewModel.selectA2Option() },
                        BetOption.A3 to { viewModel.selectA3Option() },
                        BetOption.A4 to { viewModel.selectA4Option() },
                        BetOption.A5 to { viewModel.selectA5Option() },
                        BetOption.A6 to { viewModel.selectA6Option() },
                        BetOption.ABC to { viewModel.selectAbcOption() },
                    )[type]?.invoke()
                }
            }
        }
    }
}
