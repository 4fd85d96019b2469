/*
 * Drives the wallet history screen through Robolectric against the test backend. One test approves
 * a deposit, narrows the deposit tab to a past date range and back again, and opens the entry's
 * detail sheet. The other places a bet and follows its row to the order detail screen. Both reach
 * the history through openHistory, which goes via the Wallet tab, and tab, which finds a page's
 * fragment by its type once the pager has built it. Button taps go through WalletScreens.tap so
 * each one clears the 500 ms click throttle.
 */
package wallet

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.start.AppTest
import app.start.Screens
import app.ui2.HistoryDetailBottomSheet
import app.ui2.HistoryFragment
import app.ui3.DisplayState
import bet.BetSupport
import com.evneren.master4d.R
import com.evneren.master4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import settings.Session
import wallet.WalletScreens.rows
import wallet.WalletScreens.tap

/** W9: the history by type and date range; W10: one entry in its detail sheet, a bet entry in its receipt. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest : AppTest() {

    private fun openHistory(): HistoryActivity {
        val (main, wallet) = WalletScreens.walletTab()
        val history = Session.open<HistoryActivity>(WalletScreens.open(main, wallet.findViewById(R.id.historyLinearLayout)))
        // The pager counts as ready only once its adapter reports seven pages; the first test then
        // reads five of their titles.
        assertTrue(Session.idleUntil(20_000) { (pager(history).adapter?.itemCount ?: 0) == 7 })
        return history
    }

    /**
     * single() fails the test if the screen holds no ViewPager2, or more than one.
     */
    private fun pager(history: HistoryActivity) = Screens.find(history.window.decorView, ViewPager2::class.java).single()

    /** Shows the tab at [index] and returns its list, once it has loaded. */
    private fun tab(history: HistoryActivity, index: Int, type: String): View {
        pager(history).currentItem = index
        var page: View? = null
        assertTrue(Session.idleUntil(20_000) {
            // Pages are matched by their fragment's type value rather than by position, and only
            // once that fragment has a view, since ViewPager2 may create the fragment after
            // currentItem changes.
            page = history.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().firstOrNull { it.type.value == type && it.view != null }?.view
            page != null
        })
        // The wait above is asserted, so page is set by the time this line runs.
        return page!!
    }

    /** Picks a day in the date picker the card opens. */
    private fun pickDate(page: View, card: Int, year: Int, month: Int, day: Int) {
        tap(page.findViewById(card))
        // The card's click opens the picker, and the latest dialog Robolectric recorded is taken
        // as that picker.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from zero, so month 0 is January.
        picker.updateDate(year, month, day)
        // The date reaches the screen only when the positive button is pressed; updateDate alone
        // just moves the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The condition is never true, so this only gives the app 300 ms to take the chosen date
        // before the caller reads the screen.
        Session.idleUntil(300) { false }
    }

    @Test
    fun historyByTypeAndDateRangeWithItsDetail() {
        val mobile = Session.newUser().first
        // Approving 120 gives the deposit tab exactly one entry, and gives the detail sheet an
        // amount to look for later.
        backend.approveDepositFor(mobile, 120.0)
        val history = openHistory()
        assertTrue(Session.texts(history).containsAll(listOf("Bet Order", "Withdrawal", "Deposit", "Wallet", "Transfer")))
        // Index 2 must hold the deposit type; if it holds another, tab times out and its assertion
        // fails.
        val deposits = tab(history, 2, "deposit")
        assertTrue(Session.idleUntil(20_000) { rows(deposits) == 1 })
        // A range in the past holds nothing; Reset brings the entry back.
        pickDate(deposits, R.id.fromDateCardView, 2020, 0, 1)
        pickDate(deposits, R.id.toDateCardView, 2020, 0, 31)
        // The picked (2020, 0, 1) reads back as 2020-01-01, which shows the from card took the
        // picked day.
        assertEquals("2020-01-01", deposits.findViewById<android.widget.TextView>(R.id.fromDateTextView).text.toString())
        // The fragment itself is kept so that its view model's load state can be read.
        val fragment = history.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().first { it.type.value == "deposit" }
        tap(deposits.findViewById(R.id.searchButton))
        // The load state, not the row count, shows that the search over the past range finished
        // with nothing found.
        assertTrue(Session.idleUntil(20_000) { fragment.viewModel.loadStatus.value == DisplayState.EMPTY })
        // The empty view stands in place of the list and its earlier row.
        assertTrue(Session.idleUntil(2_000) { Session.texts(deposits).contains("No record found") && !deposits.findViewById<View>(R.id.recyclerView).isShown })
        tap(deposits.findViewById(R.id.resetButton))
        // Reset drops the range and loads again, so the single deposit row comes back.
        assertTrue(Session.idleUntil(20_000) { fragment.viewModel.loadStatus.value == DisplayState.SUCCESS && rows(deposits) == 1 })
        // The empty from-date text shows that Reset also cleared the range the cards display.
        assertEquals("", deposits.findViewById<android.widget.TextView>(R.id.fromDateTextView).text.toString())
        // W10: the entry opens its detail sheet.
        deposits.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        // The sheet belongs to the fragment's child fragment manager, not to the activity's.
        assertTrue(Session.idleUntil(20_000) { Session.dialog<HistoryDetailBottomSheet>(fragment.childFragmentManager) != null })
        val sheet = Session.dialog<HistoryDetailBottomSheet>(fragment.childFragmentManager)!!.requireView()
        // The sheet's texts serve as the failure message; matching "120" works however the amount
        // is formatted, for example 120.00.
        assertTrue(Session.texts(sheet).toString(), Session.texts(sheet).any { it.contains("120") })
    }

    @Test
    fun aBetEntryOpensItsReceipt() {
        BetSupport.newUser(100.0)
        // The bet gives the order tab exactly one entry, which the row check below waits for.
        BetSupport.placeBetOne()
        val history = openHistory()
        val orders = tab(history, 0, "order")
        assertTrue(Session.idleUntil(20_000) { rows(orders) == 1 })
        // Row clicks are throttled like the buttons, so the test waits past the 500 ms window
        // before clicking the row directly.
        Thread.sleep(550)
        orders.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        // The !! fails the test if no screen is started within the wait.
        val next = Screens.nextScreen(20)!!
        assertEquals(OrderDetailActivity::class.java.name, next.component!!.className)
    }
}
