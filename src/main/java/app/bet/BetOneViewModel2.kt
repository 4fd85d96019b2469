package app.bet

import android.app.Application
import com.evneren.master4d.server.body.CustomPlaceBetParam
import com.evneren.master4d.server.response.AData
import com.evneren.master4d.server.response.BetCover
import com.evneren.master4d.server.response.Pool
import com.evneren.master4d.server.response.RoundData
import app.ui3.BaseViewModel
import app.repository.BetRepository
import app.util.LiveDataFactory
import app.helpers.AppsFlyerManager
import app.helpers.IntentEventBus
import app.helpers.SessionManager

typealias BetOneViewModel2 = BetOneConfirmationViewModel

class BetOneConfirmationViewModel(
    application: Application,
    val repo : BetRepository,
    val sessionManager: SessionManager,
    val appsFlyerManager: AppsFlyerManager,
    val signalManager: IntentEventBus,
): BaseViewModel(application) {

    override fun getScreenName(): String = "bet_one_confirmation"

    val customBetParam = LiveDataFactory.create<CustomPlaceBetParam>()

    val roundList = LiveDataFactory.createDefault<ArrayList<RoundData>>(arrayListOf())

    init {
        // created but never kept
        LiveDataFactory.create<ArrayList<Pool>>()
    }

    val selectedRoundList = LiveDataFactory.createDefault<ArrayList<String>>(arrayListOf())

    val remainingBalance = LiveDataFactory.create<Double>() // 结余余额

    val totalBalance = LiveDataFactory.createDefault<Double>(0.0)

    val dialogEvent = LiveDataFactory.createEvent<AData>()
    val loadingEvent = LiveDataFactory.createEvent<Int?>()
    val confirmEvent = LiveDataFactory.createEvent<Unit?>()
    val betOneEvent = LiveDataFactory.createEvent<BetCover?>()

    /**
     * Charges every round's subtotal once per selected pool and stores the remainder and the
     * amount charged.
     */
    fun updateRemainingBalance() {
        val balance = sessionManager.userInfo?.balance?.toDouble()
        // Null rounds and null subtotals count as 0.0.
        val totalBetAmount = (roundList.value ?: arrayListOf()).sumOf { it?.subTotal?.toDouble() ?: 0.0 }
        // No param or no pools gives a count of 0, which makes the charged total 0.0.
        val betCount = customBetParam.value?.poolSide?.size ?: 0

        // For example, rounds totalling 3.0 with 2 pools cost 6.0, so a balance of 10.0 leaves
        // 4.0.
        val remain = balance?.minus(totalBetAmount * betCount)

        // With no user balance the remainder becomes 0.0, not null.
        remainingBalance.onNext(remain ?: 0.0)
        totalBalance.onNext(totalBetAmount * betCount)
    }
}
