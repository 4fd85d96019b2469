/*
 * Tests the receipt shown after a placed Bet 1 ticket. Every receipt() call goes through
 * placeBetOne, so each call places a new 10 bet for the current user before the receipt opens. The
 * tests press the script card, the share, cancel and reorder menu items, and back. They check the
 * clipboard, the chooser intent, the queued screens, the message and the balance that backend
 * reports.
 */
package bet

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import app.start.AppTest
import bet.BetSupport.idle
import bet.BetSupport.newUser
import bet.BetSupport.placeBetOne
import bet.BetSupport.started
import bet.BetSupport.told
import bet.BetSupport.waitFor
import com.evneren.master4d.R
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

/** B6: the receipt after a placed Bet 1 ticket: copy, share, rebuy, cancel, back. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailTest : AppTest() {

    /**
     * The receipt is built from the intent that placeBetOne returns, and idle() lets it bind its
     * views.
     */
    private fun receipt(): OrderDetailActivity =
        Robolectric.buildActivity(OrderDetailActivity::class.java, placeBetOne()).setup().get().also { idle() }

    @Test
    fun receiptCopiesSharesAndCancels() {
        val mobile = newUser(100.0)
        val receipt = receipt()
        val text = receipt.findViewById<android.widget.TextView>(R.id.betScriptTextView)!!.text.toString()
        assertTrue(text, text.contains("1234 BIG 10"))
        // A tap on the script card copies the script text, and the clipboard must then hold the
        // same text that the receipt shows.
        receipt.findViewById<View>(R.id.betScriptCardView)!!.performClick(); idle()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text.toString())
        shadowOf(receipt).clickMenuItem(R.id.actionShare); idle()
        val share = started(receipt)!!
        // Share wraps a send intent in a chooser, and the text it carries must equal the script.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        @Suppress("DEPRECATION") val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(90.0, backend.balanceOf(mobile), 0.001)
        shadowOf(receipt).clickMenuItem(R.id.actionCancel)
        waitFor("cancel") { receipt.isFinishing }
        // Cancelling finishes the receipt, says the order was cancelled and refunds the 10 bet,
        // bringing the balance back to 100.
        assertTrue(told(), told().endsWith("cancelled."))
        assertEquals(100.0, backend.balanceOf(mobile), 0.001)
    }

    @Test
    fun rebuyPlacesTheOrderAgainAndBackGoesHome() {
        val mobile = newUser(100.0)
        val receipt = receipt()
        shadowOf(receipt).clickMenuItem(R.id.actionReorder)
        waitFor("rebuy") { receipt.isFinishing }
        // 100 minus 10 for the first bet and 10 more for the rebuy leaves 80.
        assertEquals(80.0, backend.balanceOf(mobile), 0.001)
        // This second receipt() call places another bet. The test only uses it to check that back
        // starts MainActivity and finishes the receipt.
        val again = receipt()
        again.onBackPressed()
        assertEquals(MainActivity::class.java.name, started(again)!!.component!!.className)
        assertTrue(again.isFinishing)
    }
}
