/*
 * Routes each value given to an order-detail view model into its historyData stream, and typeIndex
 * decides how that value is read. Index 0 takes the value as a finished HistoryData. Any other
 * index reads it as a BetCover: it fires printEvent, builds a HistoryData from the bet's fields,
 * emits it and then calls updateDetailState.
 */
package app.events

import com.evneren.master4d.common.model.Num
import com.evneren.master4d.server.response.BetCover
import com.evneren.master4d.server.response.HistoryData
import io.reactivex.rxjava3.functions.Consumer

/**
 * typeIndex is fixed when the instance is built, so one instance treats every value it receives
 * the same way.
 */
class BetCoverConsumer(private val viewModel: OrderDetailViewModel, private val typeIndex: Int) :
    Consumer<Any> {
    override fun accept(t: Any) {
        when (typeIndex) {
            0 -> {
                // The cast throws ClassCastException inside accept if the value is not a
                // HistoryData.
                val historyData = t as HistoryData
                viewModel.historyData.onNext(historyData)
            }
            else -> {
                val betCover = t as BetCover
                viewModel.printEvent.onNext(Unit)

                // Builds a history entry from the bet; the last two parameters keep their defaults
                val historyData = HistoryData(
                    betCover.betAmount?.let { Num(it.toDouble()) },
                    betCover.apiBetAmount?.let { Num(it.toDouble()) },
                    null,
                    null,
                    betCover.id,
                    betCover.orderId,
                    betCover.status,
                    null,
                    betCover.betDateTimestamp,
                    betCover.createdTimestamp,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    betCover.betAmount?.let { Num(it.toDouble()) },
                    betCover.orderId,
                    betCover.roundData,
                    betCover.userId,
                    betCover.roundProviderList,
                    betCover.jackpotBetData,
                    betCover.customRoundData,
                    null,
                    "",
                    "",
                    "",
                    Num(0.0),
                    "",
                    "",
                    "",
                    Num(0.0),
                    Num(0),
                    Num(0.0),
                    "",
                    Num(-1),
                    ""
                )
                viewModel.historyData.onNext(historyData)
                // This is called only after the new entry has been emitted on historyData.
                viewModel.updateDetailState()
            }
        }
    }

}
