/*
 * Exercises the Bet 1 flow under Robolectric. Screens are opened from Home or built straight from
 * an intent, and Bet 1 is filled through keypad taps using the BetSupport helpers. Each test then
 * reads back the intents a screen queued, the texts shown, the last toast or dialog, and the
 * balance that backend reports. Every test calls login() or newUser() first, because the screens
 * need a saved session, and newUser also sets a balance so that a placed bet shows up as a change
 * in it. started() takes intents off Robolectric's started-activity queue, so once one is read, a
 * later call will not see it again.
 */
package bet

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppTest
import bet.BetSupport.betOneTicket
import bet.BetSupport.idle
import bet.BetSupport.item
import bet.BetSupport.openBetOne
import bet.BetSupport.placeBetOne
import bet.BetSupport.tap
import bet.BetSupport.told
import bet.BetSupport.login
import bet.BetSupport.newUser
import bet.BetSupport.started
import bet.BetSupport.waitFor
import com.evneren.master4d.R
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.master4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.master4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.master4d.server.body.CustomPlaceBetParam
import com.evneren.master4d.server.response.BetCover
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** H3, H4, H5, B1, B2: the bet screens from Home; Bet 1, its input checks, confirming and placing the ticket. */
@RunWith(RobolectricTestRunner::class)
class BetOneTest : AppTest() {

    @Test
    fun homeCardsOpenTheThreeBetScreens() {
        login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Right after setup the Home cards may not be in the layout yet, so the looper keeps
        // running until the first card can be found.
        waitFor("home") { main.findViewById<View>(R.id.betNowCardView) != null }
        // Each click queues one start intent, and the loop collects that intent's class name
        // before clicking the next card, so the list keeps the cards' order: Bet 1, Bet 2, Bet 3.
        val opened = listOf(R.id.betNowCardView, R.id.betTwoCardView, R.id.betThreeCardView).map { card ->
            main.findViewById<View>(card)!!.performClick()
            var intent: Intent? = null
            // The intent is captured inside the lambda because waitFor returns nothing. The !! on
            // the next line is safe because waitFor throws on timeout instead of returning.
            waitFor("bet screen") { started(main)?.also { intent = it } != null }
            intent!!.component!!.className
        }
        assertEquals(listOf(BetOneActivity::class.java.name, BetTwoActivity::class.java.name, BetThreeActivity::class.java.name), opened)
    }

    @Test
    fun betButtonOpensConfirmationWithTheRound() {
        login()
        val intent = betOneTicket()
        assertEquals(BetOneConfirmationActivity::class.java.name, intent.component!!.className)
        // betOneTicket picks the first pool and 4D, types 1234 and Big 10, adds the round and
        // presses Bet, so the "OBJECT" parcel should hold exactly one bet line.
        @Suppress("DEPRECATION") val param = intent.getParcelableExtra<CustomPlaceBetParam>("OBJECT")!!
        assertEquals("1234", param.betData!!.single().number)
        assertEquals("10", param.betData!!.single().betType!!.big)
        // One number with Big 10 and no Small gives a total of 10 × 1 = 10.0.
        assertEquals(10.0, param.betTotalAmount!!, 0.001)
        // Only the first pool was selected, so one pool side is expected.
        assertEquals(1, param.poolSide!!.size)
    }

    @Test
    fun betOneShowsTheNumberTheAmountsTheAddedRoundAndTheProviderTabs() {
        login()
        val bet = openBetOne()
        // openBetOne has already waited for the pools, so by now the provider tabs are bound too.
        assertTrue(bet.findViewById<RecyclerView>(R.id.providerTabRecyclerView)!!.childCount > 0)
        bet.item(R.id.poolRecyclerView, 0)
        bet.item(R.id.numberTypeRecyclerView, 0)
        // Tapping the number card first sends the keypad digits into it, and the four digits show
        // as four separate texts.
        bet.tap(R.id.numberSetCardView, R.id.keypad1, R.id.keypad2, R.id.keypad3, R.id.keypad4)
        assertEquals(listOf("1", "2", "3", "4"), BetSupport.texts(bet.findViewById<View>(R.id.numberSetParentLayout)!!))
        // Tapping an amount field moves keypad input into that field: Big gets 1 then 0, and Small
        // gets 2 then 0.
        bet.tap(R.id.bigAmountTextView, R.id.keypad1, R.id.keypad0, R.id.smallAmountTextView, R.id.keypad2, R.id.keypad0)
        assertEquals(listOf("10", "20"), listOf(R.id.bigAmountTextView, R.id.smallAmountTextView).map { bet.findViewById<TextView>(it)!!.text.toString() })
        bet.tap(R.id.keypadAdd)
        // The round list is the recyclerView nested inside numberListLayout. Looking it up from
        // that parent keeps it apart from other lists with the same id.
        val rounds = bet.findViewById<View>(R.id.numberListLayout)!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(1, rounds.adapter!!.itemCount)
        assertTrue(BetSupport.texts(rounds).toString(), BetSupport.texts(rounds).contains("1234"))
        // None of the screen's handlers was handed what it cannot take (the app logs such errors and goes on)
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("logit").map { it.msg }.filter { "cannot be cast" in it })
    }

    @Test
    fun confirmationListsTheTicketsNumbers() {
        login()
        val confirm = Robolectric.buildActivity(BetOneConfirmationActivity::class.java, betOneTicket()).setup().get()
        idle()
        val numbers = confirm.findViewById<RecyclerView>(R.id.betNumberRecyclerView)!!
        assertEquals(1, numbers.adapter!!.itemCount)
        assertTrue(BetSupport.texts(numbers).toString(), BetSupport.texts(numbers).contains("1234"))
    }

    @Test
    fun addingARoundChecksPoolNumberAndAmounts() {
        login()
        val bet = openBetOne()
        // With nothing selected, the pool check is the first one the Add key reports.
        bet.tap(R.id.keypadAdd)
        assertEquals(bet.getString(R.string.please_select_at_least_one_pool_from_above), told())
        bet.item(R.id.poolRecyclerView, 0)
        bet.item(R.id.numberTypeRecyclerView, 0)
        // Only two digits, 1 and 2, are typed, and that is refused as no lucky number.
        bet.tap(R.id.numberSetCardView, R.id.keypad1, R.id.keypad2, R.id.keypadAdd)
        assertEquals(bet.getString(R.string.please_insert_your_lucky_number), told())
        bet.tap(R.id.numberSetCardView, R.id.keypad3, R.id.keypad4, R.id.keypadAdd)
        // Adding 3 and 4 completes 1234, and the message moves on to the amounts, which shows the
        // number check now passes.
        assertEquals(bet.getString(R.string.please_insert_at_least_one_amount_field), told())
        bet.tap(R.id.bigAmountTextView, R.id.keypad0, R.id.keypadPlus, R.id.keypad0, R.id.keypad5, R.id.keypadAdd)
        // The Big entry typed here fails the minimum-amount check, which is shown in a dialog.
        assertTrue(told(), told().contains("Please insert an amount not less than"))
        // told() reads a dialog only while it is showing, so the minimum-amount dialog is closed
        // before the next attempt, as a user would close it.
        ShadowDialog.getLatestDialog().dismiss()
        // Two deletes clear the earlier entry and 15 is typed. It is expected to pass the minimum
        // check but fail the step check.
        bet.tap(R.id.bigAmountTextView, R.id.keypadDelete, R.id.keypadDelete, R.id.keypad1, R.id.keypad5, R.id.keypadAdd)
        assertTrue(told(), told().contains("Please insert an amount in steps of"))
    }

    @Test
    fun confirmPlacesTheBetAndOpensTheReceipt() {
        val mobile = newUser(100.0)
        val intent = placeBetOne()
        assertEquals(OrderDetailActivity::class.java.name, intent!!.component!!.className)
        @Suppress("DEPRECATION") val order = intent!!.getParcelableExtra<BetCover>("OBJECT")!!
        assertEquals("1234", order.roundData!!.single()!!.number)
        // The user starts at 100.0 and the ticket's Big 10 is taken off, leaving 90.0.
        assertEquals(90.0, backend.balanceOf(mobile), 0.001)
    }

    @Test
    fun aPoolWhoseDrawHasPassedBlocksTheBet() {
        val mobile = newUser(100.0)
        val ticket = betOneTicket()
        @Suppress("DEPRECATION") val param = ticket.getParcelableExtra<CustomPlaceBetParam>("OBJECT")!!
        // Each pool's drawDate is replaced with Num(1_000_000_000.0), which the test expects the
        // confirmation screen to treat as a draw that has passed.
        val past = param.poolSide!!.map { it.copy(drawDate = com.evneren.master4d.common.model.Num(1_000_000_000.0)) }
        // The params are a data-class copy, so they are put back into the intent before the
        // confirmation screen is built from it.
        ticket.putExtra("OBJECT", param.copy(poolSide = ArrayList(past)))
        val confirm = Robolectric.buildActivity(BetOneConfirmationActivity::class.java, ticket).setup().get()
        confirm.findViewById<View>(R.id.actionButton)!!.performClick()
        // The check may answer off the main thread, so the test sleeps first and then runs the
        // looper so that any posted reply is handled.
        Thread.sleep(1000); idle()
        assertEquals(confirm.getString(R.string.pool_date_of_bet_exceed_alert_message), told())
        // No receipt or other screen is started, and the unchanged balance shows nothing was
        // charged.
        assertNull(started(confirm))
        assertEquals(100.0, backend.balanceOf(mobile), 0.001)
    }
}
