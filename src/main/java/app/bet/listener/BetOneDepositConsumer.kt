/*
 * Navigates away from the bet-one activity on each RxJava emission; the constructor's type picks
 * the branch, and the value is only type-checked or read as a flag, never forwarded to the new
 * screen.
 */
package app.bet.listener

import android.content.Intent
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.module.bet.ui.activity.HowToBetActivity
import com.evneren.master4d.module.wallet.ui.activity.DepositActivity

class BetOneDepositConsumer(val activity: BetOneActivity, val type: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(item: Any) {
        // type 0 opens the deposit screen, any other value opens the how-to-bet screen
        when (type) {
            0 -> {
                item as Unit
                val intent = Intent(activity, DepositActivity::class.java)
                activity.startActivity(intent)
            }
            else -> {
                val showText = item as Boolean
                val intent = Intent(activity, HowToBetActivity::class.java)
                activity.startActivity(intent)
                // With true, both transition animations are set to 0, so the screen appears
                // without animation; with false the default transition stays.
                if (showText) activity.overridePendingTransition(0, 0)
            }
        }
    }
}
