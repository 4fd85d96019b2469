/*
 * Applies a master-data response to the single-bet view model. It stores the payload, then sets
 * the draw date, length limit and provider list from it, and arms a countdown that refetches at
 * the server's next update time. With updatePools set, only the date and providers are refreshed;
 * otherwise minimum length, balance and the number type list are refreshed too.
 */
package app.bet

import android.os.CountDownTimer
import com.evneren.master4d.server.response.JsonBetOneMasterData

class BetOneDataConsumer(
    private val viewModel: BetOneViewModel,
    private val updatePools: Boolean
) : (JsonBetOneMasterData) -> Unit {

    override fun invoke(response: JsonBetOneMasterData) {
        response.data?.let { viewModel.masterData.onNext(it) }
        // Falls back to the master data already held when the response has none; if there is none
        // at all, nothing below runs, and the old timer is left untouched.
        val masterData = viewModel.masterData.value ?: return
        if (updatePools) {
            if (!masterData.dateList.isNullOrEmpty()) {
                masterData.dateList?.firstOrNull()?.let { viewModel.selectedDrawDate.onNext(it) }
                viewModel.lengthLimit.onNext(0)
                viewModel.loadProviderList()
            }
        } else {
            if (!masterData.numberTypeDataList.isNullOrEmpty()) {
                masterData.numberTypeDataList?.firstOrNull()?.let { viewModel.minimumLength.onNext(it.toInt()) }
            }
            response.data?.balance?.let { viewModel.balanceAfterBet.onNext(it.toDouble()) }
            if (!masterData.dateList.isNullOrEmpty()) {
                masterData.dateList?.firstOrNull()?.let { viewModel.selectedDrawDate.onNext(it) }
                viewModel.lengthLimit.onNext(0)
                viewModel.loadProviderList()
                viewModel.updateNumberTypeList()
            }
        }
        val cd = response.data
        val currentTimestamp = cd?.currentTimestamp
        val apiUpdateTimestamp = if (currentTimestamp != null) response.data?.apiUpdateTimestamp else null
        // Seconds left until the next API update, truncated to whole seconds
        val expectedEnd = if (currentTimestamp != null && apiUpdateTimestamp != null) {
            (apiUpdateTimestamp - currentTimestamp).toLong()
        } else null
        // Any running timer is cancelled first so that only one refetch is pending, and no new one
        // is armed unless the gap is positive.
        viewModel.countDownTimer.value?.cancel()
        if (expectedEnd != null && expectedEnd > 0L) {
            // CountDownTimer takes milliseconds: a gap of 30.7 truncates to 30, so the timer runs
            // for 30000 ms.
            val timerEnd = expectedEnd * 1000L
            viewModel.countDownTimer.onNext(object : CountDownTimer(timerEnd, 1000L) {
                // When the pools' update time comes, the master data is fetched again for the pools only
                override fun onTick(millisUntilFinished: Long) = Unit
                override fun onFinish() = viewModel.submitBet(true)
            })
            viewModel.countDownTimer.value?.start()
        }
    }
}
