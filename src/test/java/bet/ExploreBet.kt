package bet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.start.AppTest
import bet.BetSupport.login
import bet.BetSupport.screen
import bet.BetSupport.started
import bet.BetSupport.waitFor
import com.evneren.master4d.R
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExploreBet : AppTest() {
    fun msg(a: android.app.Activity): String {
        val d = ShadowDialog.getLatestDialog()
        return "toasts=" + ShadowToast.shownToastCount() + " toast=" + ShadowToast.getTextOfLatestToast() + " dialog=" + (d?.let { screen2(it.window!!.decorView) })
    }
    fun screen2(v: View) = BetSupport.texts(v)
    @Test
    fun betOne() {
        login()
        val bet = Robolectric.buildActivity(BetOneActivity::class.java).setup().get()
        val pools = bet.findViewById<RecyclerView>(R.id.poolRecyclerView)!!
        waitFor("pools") { (pools.adapter?.itemCount ?: 0) > 0 }
        println("BET1: " + screen(bet) + " pools=" + pools.adapter?.itemCount + " children=" + pools.childCount)
        fun click(id: Int) { bet.findViewById<View>(id)!!.performClick(); BetSupport.idle(); Thread.sleep(600) }
        click(R.id.betButton); println("A " + msg(bet))
        pools.getChildAt(0).performClick(); BetSupport.idle()

        bet.findViewById<RecyclerView>(R.id.numberTypeRecyclerView)!!.getChildAt(0).performClick(); BetSupport.idle()
        click(R.id.numberSetCardView)
        for (k in listOf(R.id.keypad1, R.id.keypad2, R.id.keypad3, R.id.keypad4)) click(k)
        println("C " + screen(bet))

        click(R.id.bigAmountTextView); click(R.id.keypad1); click(R.id.keypad0)
        println("E " + screen(bet))
        click(R.id.keypadAdd); println("E2 " + msg(bet) + screen(bet))
        click(R.id.betButton); println("F " + msg(bet))
        var i: android.content.Intent? = null
        waitFor("confirm") { started(bet)?.also { i = it } != null }
        println("STARTED: $i ${i?.extras?.get("OBJECT")}")
        val conf = Robolectric.buildActivity(com.evneren.master4d.module.bet.ui.activity.BetOneConfirmationActivity::class.java, i).setup().get()
        Thread.sleep(1000); BetSupport.idle()
        println("CONF: " + screen(conf))
        conf.findViewById<View>(R.id.actionButton)!!.performClick()
        var j: android.content.Intent? = null
        try { waitFor("order") { started(conf)?.also { j = it } != null } } finally { println("G " + msg(conf) + " bal=" + backend.balanceOf("60123456789")) }
        println("STARTED: $j ${j?.extras?.get("OBJECT")}")
        val od = Robolectric.buildActivity(com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity::class.java, j).setup().get()
        Thread.sleep(1000); BetSupport.idle()
        println("ORDER: " + screen(od))
    }
}
