package app.bet

import app.auth.BetCountDownTimer
import com.evneren.master4d.server.response.JsonBetOneMasterData

class BetOneDataConsumer(
    private val viewModel: BetOneViewModel,
    private val updatePools: Boolean
) : (JsonBetOneMasterData) -> Unit {

    override fun invoke(response: JsonBetOneMasterData) {
        // Null data keeps the previous masterData. With no masterData at all, the method returns
        // before the timer is touched.
        response.data?.let { viewModel.masterData.value = it }
        val masterData = viewModel.masterData.value ?: return
        // With updatePools, only the draw date and providers reload. Otherwise the minimum length,
        // balance and number types are refreshed too.
        if (updatePools) {
            if (!masterData.dateList.isNullOrEmpty()) {
                masterData.dateList?.firstOrNull()?.let { viewModel.selectedDrawDate.value = it }
                viewModel.lengthLimit.value = 0
                viewModel.loadProviderList()
            }
        } else {
            if (!masterData.numberTypeDataList.isNullOrEmpty()) {
                masterData.numberTypeDataList?.firstOrNull()?.let { viewModel.minimumLength.value = it.toInt() }
            }
            response.data?.balance?.let { viewModel.balanceAfterBet.value = it.toDouble() }
            if (!masterData.dateList.isNullOrEmpty()) {
                masterData.dateList?.firstOrNull()?.let { viewModel.selectedDrawDate.value = it }
                viewModel.lengthLimit.value = 0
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
        // The old timer is cancelled first, so at most one runs. A new one starts only for a
        // positive gap.
        viewModel.countDownTimer.value?.cancel()
        if (expectedEnd != null && expectedEnd > 0L) {
            // Converts seconds to milliseconds. For example, a gap of 90 gives 90000.
            val timerEnd = expectedEnd * 1000L
            viewModel.countDownTimer.value = BetCountDownTimer(viewModel, timerEnd)
            viewModel.countDownTimer.value?.start()
        }
    }
}
