/*
 * Tests Bet 3, where a whole order is typed as text into one field through the screen's own
 * keyboard. openBetThree reaches the screen through the Home card using BetTwoTest.fromHomeCard.
 * It waits for the field to show its draw line "D", then touches the field's end so the cursor
 * sits after the "D" and the keyboard is shown. Each test then types with keys(), presses check,
 * clear and buy with tap(), and compares the field, the check total, the message shown and the
 * orders and balance that backend reports.
 */
package bet

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.start.AppTest
import bet.BetSupport.idle
import bet.BetSupport.newUser
import bet.BetTwoTest.Companion.told
import bet.BetSupport.waitFor
import com.evneren.master4d.R
import com.evneren.master4d.module.bet.ui.activity.BetThreeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** H5 and B5: Bet 3 from its Home card: one order typed on its keyboard, checked, then bought. */
@RunWith(RobolectricTestRunner::class)
class BetThreeTest : AppTest() {

    private fun openBetThree(): BetThreeActivity {
        val intent = BetTwoTest.fromHomeCard(R.id.betThreeCardView)
        assertEquals(BetThreeActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(BetThreeActivity::class.java, intent).setup().get().also { bet ->
            waitFor("the order field") { bet.order().text.toString() == "D" }
            // The simulated touch at the field's right end puts the cursor at position 1, after
            // "D", so the typed keys follow the draw line.
            BetTwoTest.touchEnd(bet.order())
            assertEquals(1, bet.order().selectionStart)
            assertTrue(bet.findViewById<View>(R.id.betThreeKeyboard)!!.visibility == View.VISIBLE)
        }
    }

    private fun BetThreeActivity.order() = findViewById<EditText>(R.id.betThreeInputEditText)!!

    /**
     * keys() only runs the looper after each press, while tap() also waits 510 ms. tap() is used
     * for the check, clear and buy buttons.
     */
    private fun BetThreeActivity.keys(vararg ids: Int) = ids.forEach { findViewById<View>(it)!!.performClick(); idle() }

    private fun BetThreeActivity.tap(id: Int) { findViewById<View>(id)!!.performClick(); idle(); Thread.sleep(510) }

    @Test
    fun homeCardOpensBetThreeWhichChecksThenPlacesTheOrder() {
        val mobile = newUser(100.0)
        val bet = openBetThree()
        // Tracing the keys: Next starts a new line after "D", # and 1 make "#1", and Next starts
        // another line. The following keys then give "1234#10".
        bet.keys(R.id.keypadNext, R.id.keypadHash, R.id.keypad1, R.id.keypadNext)
        bet.keys(R.id.keypad1, R.id.keypad2, R.id.keypad3, R.id.keypad4, R.id.keypadHash, R.id.keypad1, R.id.keypad0)
        assertEquals("D\n#1\n1234#10", bet.order().text.toString())
        bet.tap(R.id.checkOrderImageView)
        val total = bet.findViewById<TextView>(R.id.checkOrderTextView)!!
        // One number at 10 gives a check total of 10.00. The next line shows that checking records
        // no order.
        waitFor("order total") { total.text.toString() == "10.00" }
        assertEquals(emptyList<String>(), backend.betOrdersOf(mobile))
        bet.tap(R.id.buyButton)
        waitFor("placed") { bet.isFinishing }
        // backend keeps the order text exactly as typed after its "2:" prefix.
        assertEquals(listOf("2:D\n#1\n1234#10"), backend.betOrdersOf(mobile))
        // 100 minus the 10 bet leaves 90.
        assertEquals(90.0, backend.balanceOf(mobile), 0.001)
        // The app keeps the balance that the bet's reply brings.
        assertEquals(90.0, BetSupport.session.userInfo!!.balance!!.toDouble(), 0.001)
    }

    @Test
    fun anOrderWithoutBetLinesIsNeitherCheckedNorPlaced() {
        val mobile = newUser(100.0)
        val bet = openBetThree()
        // These keys give "D\n#1", a pool line with no bet line after it.
        bet.keys(R.id.keypadNext, R.id.keypadHash, R.id.keypad1)
        // Clear leaves the draw line "D" alone; the field always keeps it, even when it is deleted.
        bet.tap(R.id.clearButton)
        assertEquals("D", bet.order().text.toString())
        bet.keys(R.id.keypadDelete)
        assertEquals("D", bet.order().text.toString())
        bet.tap(R.id.checkOrderImageView)
        // The reply arrives asynchronously, so the test polls. told(bet) only counts dialogs that
        // belong to this screen.
        waitFor("the stand-in's answer to check-order") { told(bet) == "The order has no bet lines." }
        // The buy reply has the same text, so the old dialog must be closed first. Otherwise the
        // next wait would pass on the check's dialog at once.
        BetTwoTest.dismissMessages()
        bet.tap(R.id.buyButton)
        waitFor("the stand-in's answer to place-bet-two") { told(bet) == "The order has no bet lines." }
        assertEquals(emptyList<String>(), backend.betOrdersOf(mobile))
        assertEquals(100.0, backend.balanceOf(mobile), 0.001)
    }
}
