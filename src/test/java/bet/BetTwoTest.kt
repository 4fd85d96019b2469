package bet

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppTest
import app.start.Screens
import bet.BetSupport.idle
import bet.BetSupport.newUser
import bet.BetSupport.started
import bet.BetSupport.waitFor
import com.evneren.master4d.R
import com.evneren.master4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** H4 and B3: Bet 2 from its Home card (and from a receipt's reorder), rows typed on its keyboards, Buy; B4: check the order first. */
@RunWith(RobolectricTestRunner::class)
class BetTwoTest : AppTest() {

    companion object {
        /** Opens Home (MainActivity), taps the bet card [card] and returns the screen it opens. */
        fun fromHomeCard(card: Int): Intent {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitFor("the Home cards") { main.findViewById<View>(card) != null }
            while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
            main.findViewById<View>(card)!!.performClick()
            return Screens.nextScreen()!!
        }

        /** What [screen] last told the user: the texts of its latest open dialog, or else the latest toast. (Home's own
         *  pop-ups may open on MainActivity meanwhile.) */
        fun told(screen: android.app.Activity): String = ShadowDialog.getShownDialogs()
            .lastOrNull { d -> d.isShowing && generateSequence(d.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === screen } }
            ?.let { BetSupport.texts(it.window!!.decorView).joinToString(" ") } ?: ShadowToast.getTextOfLatestToast().orEmpty()

        /** The user closes the open message dialogs. */
        fun dismissMessages() = ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }.also { idle() }

        /** The user's finger on a text field, at its right end (after its text). */
        fun touchEnd(field: EditText) {
            val t = SystemClock.uptimeMillis()
            val x = field.width - 1f
            field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1f, 0))
            field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1f, 0))
            idle()
        }
    }

    private fun openBetTwo(): BetTwoActivity {
        val intent = fromHomeCard(R.id.betTwoCardView)
        assertEquals(BetTwoActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(BetTwoActivity::class.java, intent).setup().get().also { bet ->
            waitFor("rows") { bet.rows().take(2) == listOf("D", "#") }
        }
    }

    private fun BetTwoActivity.row(i: Int): EditText =
        findViewById<LinearLayout>(R.id.betTwoItemLinearLayout)!!.getChildAt(i).findViewById(R.id.inputTextView)

    private fun BetTwoActivity.rows(): List<String> =
        findViewById<LinearLayout>(R.id.betTwoItemLinearLayout)!!.let { list -> (0 until list.childCount).map { row(it).text.toString() } }

    /** The user's finger on row [i], after its text. */
    private fun BetTwoActivity.touch(i: Int) = touchEnd(row(i))

    private fun BetTwoActivity.keys(vararg ids: Int) = ids.forEach { findViewById<View>(it)!!.performClick(); idle() }

    private fun BetTwoActivity.visible(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    private fun BetTwoActivity.tap(id: Int) { findViewById<View>(id)!!.performClick(); idle(); Thread.sleep(510) }

    @Test
    fun homeCardOpensBetTwoAndBuyPlacesTheRowsAndOpensTheReceipt() {
        val mobile = newUser(100.0)
        val bet = openBetTwo()
        // The pool row takes pool codes from the pool keyboard (retrieve-lottery-pool-list).
        bet.touch(1)
        assertTrue(bet.visible(R.id.providerKeyboard) && !bet.visible(R.id.betTwoKeyboard))
        val pools = bet.findViewById<View>(R.id.providerKeyboard)!!.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("pools") { (pools.adapter?.itemCount ?: 0) == 13 }
        pools.getChildAt(0).performClick(); idle()
        pools.getChildAt(1).performClick(); idle()
        // Number rows take the Bet 2 keyboard; Next moves on to the following row.
        bet.touch(2)
        assertTrue(bet.visible(R.id.betTwoKeyboard) && !bet.visible(R.id.providerKeyboard))
        bet.keys(R.id.keypad1, R.id.keypad2, R.id.keypad3, R.id.keypad4, R.id.keypadHash, R.id.keypad1, R.id.keypad0, R.id.keypadNext)
        bet.keys(R.id.keypad5, R.id.keypad6, R.id.keypad7, R.id.keypad8, R.id.keypadHash, R.id.keypad5)
        assertEquals(listOf("D", "#12", "1234#10", "5678#5", ""), bet.rows().take(5))
        bet.tap(R.id.buyButton)
        var receipt: Intent? = null
        waitFor("receipt") { started(bet)?.also { receipt = it } != null }
        assertEquals(OrderDetailActivity::class.java.name, receipt!!.component!!.className)
        assertTrue(bet.isFinishing)
        assertEquals(listOf("1:D\n#12\n1234#10\n5678#5"), backend.betOrdersOf(mobile))
        assertEquals(70.0, backend.balanceOf(mobile), 0.001)
        // The app keeps the balance that the bet's reply brings.
        assertEquals(70.0, BetSupport.session.userInfo!!.balance!!.toDouble(), 0.001)
        val shown = Robolectric.buildActivity(OrderDetailActivity::class.java, receipt).setup().get()
        idle()
        val text = shown.findViewById<TextView>(R.id.betScriptTextView)!!.text.toString()
        assertTrue(text, text.contains("5678"))
        // Reorder on this receipt brings the rows back into Bet 2.
        shadowOf(shown).clickMenuItem(R.id.actionReorder)
        var again: Intent? = null
        waitFor("Bet 2 again") { started(shown)?.also { again = it } != null }
        val rebet = Robolectric.buildActivity(BetTwoActivity::class.java, again).setup().get()
        waitFor("rows again") { rebet.rows().take(5) == listOf("D", "#12", "1234#10", "5678#5", "") }
    }

    @Test
    fun checkOrderShowsTheTotalAndTheStandInsObjection() {
        val mobile = newUser(100.0)
        val bet = openBetTwo()
        bet.touch(2)
        bet.keys(R.id.keypadAsterisk, R.id.keypad1, R.id.keypad2, R.id.keypad3, R.id.keypad4, R.id.keypadHash, R.id.keypad1)
        bet.tap(R.id.checkOrderImageView)
        val total = bet.findViewById<TextView>(R.id.checkOrderTextView)!!
        // A box of 1234 is 24 numbers at 1 each.
        waitFor("order total") { total.visibility == View.VISIBLE && total.text.toString() == "24.00" }
        assertEquals(100.0, backend.balanceOf(mobile), 0.001)
        assertEquals(emptyList<String>(), backend.betOrdersOf(mobile))
        bet.touch(3)
        bet.keys(R.id.keypad1, R.id.keypad2, R.id.keypadHash, R.id.keypad5)
        bet.tap(R.id.checkOrderImageView)
        waitFor("the stand-in's answer") { told(bet).contains("'12' is not a 3 to 6 digit number") }
    }

    @Test
    fun tooFewRowsAndASkippedRowAreRefused() {
        val mobile = newUser(100.0)
        val bet = openBetTwo()
        bet.tap(R.id.buyButton)
        assertEquals("Please fill in all input", told(bet))
        dismissMessages()
        bet.tap(R.id.checkOrderImageView)
        assertEquals("Please fill in all input", told(bet))
        dismissMessages()
        // Row 4 while row 3 is empty: the app says so and types into row 3 instead.
        bet.touch(3)
        assertEquals("Please key in the previous row details", told(bet))
        bet.keys(R.id.keypad7)
        assertEquals(listOf("D", "#", "7", ""), bet.rows().take(4))
        assertEquals(emptyList<String>(), backend.betOrdersOf(mobile))
    }
}
