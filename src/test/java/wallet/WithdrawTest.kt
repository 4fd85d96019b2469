/*
 * Tests the withdraw screen and its add-bank dialog against the test backend. openWithdraw builds
 * each case: a new user with a set balance and, when a bank name is given, one saved account. It
 * opens the screen from the Wallet tab and waits until either the bank block or the empty-bank
 * block shows. The tests withdraw and follow the hand-over to the history, check the amount and
 * balance refusals, remove the saved account, and add an account through the bank picker. They
 * also check the refusals for a missing bank, holder name or account number. Every tap goes
 * through the throttle-aware helpers in WalletScreens.
 */
package wallet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.start.AppTest
import app.start.Screens
import app.ui2.AddBankDialogFragment
import com.evneren.master4d.R
import com.evneren.master4d.common.activity.SpinnerPickerActivity
import com.evneren.master4d.common.view.CustomTextView
import com.evneren.master4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.master4d.module.wallet.ui.activity.WithdrawActivity
import model.HistoryOrderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import settings.Session
import wallet.WalletScreens.error
import wallet.WalletScreens.tap
import wallet.WalletScreens.type

/** W6: withdraw to a saved bank account, remove it; W7: add a bank account with the bank picker. */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest : AppTest() {
    /**
     * The mobile number of the user openWithdraw creates; the backend assertions look that user up
     * by it.
     */
    private lateinit var mobile: String

    /** A new user with this balance (and bank), on the withdraw screen opened from the Wallet tab. */
    private fun openWithdraw(balance: Double, bank: String? = null): WithdrawActivity {
        mobile = Session.newUser().first
        backend.setBalance(mobile, balance)
        // The saved account always gets the same account number; only the bank name varies between
        // tests.
        bank?.let { backend.addBankFor(mobile, it, "1234567890") }
        val (main, wallet) = WalletScreens.walletTab()
        val withdraw = Session.open<WithdrawActivity>(WalletScreens.open(main, wallet.findViewById(R.id.withdrawLinearLayout)))
        // The block to wait for depends on whether an account was saved, so seeing it shows the
        // screen has read the user's banks.
        assertTrue(Session.idleUntil(20_000) { withdraw.findViewById<View>(if (bank == null) R.id.emptyBankLayout else R.id.bankLinearLayout).visibility == View.VISIBLE })
        return withdraw
    }

    /**
     * The bank name the screen shows for the saved account.
     */
    private fun bankShown(withdraw: WithdrawActivity) = withdraw.findViewById<CustomTextView>(R.id.bankCustomTextView).text.toString()
    private fun root(withdraw: WithdrawActivity) = withdraw.window.decorView

    @Test
    fun withdrawalLeavesTheWalletAndOpensTheHistory() {
        val withdraw = openWithdraw(100.0, "Maybank")
        // The saved account is shown by its bank name alone.
        assertEquals("Maybank", bankShown(withdraw))
        type(root(withdraw), R.id.amountEditText, "40")
        val next = WalletScreens.open(withdraw, withdraw.findViewById(R.id.submitButton))
        assertEquals(HistoryActivity::class.java.name, next.component!!.className)
        // 100 - 40 = 60 leaves the balance at once, even though the withdrawal itself is listed as
        // pending.
        assertEquals(60.0, backend.balanceOf(mobile), 0.001)
        assertEquals(listOf("Withdrawal 40 pending"), backend.historyOf(mobile, "withdrawal"))
        // The history opens on its withdrawal tab.
        @Suppress("DEPRECATION") assertEquals(HistoryOrderType.WITHDRAW_ORDER, next.getSerializableExtra("OPEN_TYPE"))
        val history = Session.open<HistoryActivity>(next)
        val pager = Screens.find(history.window.decorView, ViewPager2::class.java).single()
        // The withdrawal tab is page 1 of the pager; the item count check makes sure the pages
        // exist before the index is trusted.
        assertTrue(Session.idleUntil(20_000) { (pager.adapter?.itemCount ?: 0) > 0 && pager.currentItem == 1 })
        assertTrue(Session.texts(history).contains("Withdrawal"))
    }

    @Test
    fun amountAndBalanceAreCheckedAndABankCanBeRemoved() {
        val withdraw = openWithdraw(100.0, "Maybank")
        // Submitting with no amount puts the required error on the amount field.
        tap(withdraw.findViewById(R.id.submitButton))
        assertTrue(Session.idleUntil(20_000) { error(root(withdraw), R.id.amountEditText) == withdraw.getString(R.string.amount_is_required) })
        // More than the balance: the stand-in refuses and the field says why.
        type(root(withdraw), R.id.amountEditText, "500")
        tap(withdraw.findViewById(R.id.submitButton))
        // On this screen the balance refusal shows on the amount field itself, whereas the
        // transfer screen shows it as a toast.
        assertTrue(Session.idleUntil(20_000) { error(root(withdraw), R.id.amountEditText) == "Insufficient balance." })
        assertEquals(100.0, backend.balanceOf(mobile), 0.001)
        // No withdrawal record and an unchanged balance show the refusal left nothing behind.
        assertEquals(listOf<String>(), backend.historyOf(mobile, "withdrawal"))
        tap(withdraw.findViewById(R.id.removeBankLayout))
        // The account must be gone on the backend, and the screen must have switched to its
        // empty-bank block.
        assertTrue(Session.idleUntil(20_000) { backend.banksOf(mobile).isEmpty() && withdraw.findViewById<View>(R.id.emptyBankLayout).visibility == View.VISIBLE })
    }

    /** Opens the add-bank dialog from the withdraw screen. */
    private fun addBankDialog(withdraw: WithdrawActivity): AddBankDialogFragment {
        tap(withdraw.findViewById(R.id.addBankLinearLayout))
        // The dialog is looked up in the activity's own fragment manager, not in a child one.
        assertTrue(Session.idleUntil(20_000) { Session.dialog<AddBankDialogFragment>(withdraw.supportFragmentManager) != null })
        return Session.dialog<AddBankDialogFragment>(withdraw.supportFragmentManager)!!
    }

    /** Taps the bank field and picks this bank in the picker the dialog opens. */
    private fun pickBank(withdraw: WithdrawActivity, dialog: AddBankDialogFragment, name: String) {
        // Tapping the bank field starts a separate picker activity, which is started here from the
        // returned intent so its list can be used.
        val picker = Session.open<SpinnerPickerActivity>(WalletScreens.open(withdraw, dialog.requireView().findViewById(R.id.bankEditText)))
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // This wait is not asserted; the later check on the dialog's field text catches a picker
        // whose list never filled.
        Session.idleUntil(20_000) { (list.adapter?.itemCount ?: 0) > 0 }
        // Waits out the 500 ms click throttle before the row is clicked.
        Thread.sleep(550)
        Session.clickText(list, name)
        // The picked name must land in the dialog's bank field, which shows the picker handed its
        // choice back.
        assertTrue(Session.idleUntil(20_000) { WalletScreens.field(dialog.requireView(), R.id.bankEditText).editText!!.text.toString() == name })
    }

    @Test
    fun addedBankShowsOnTheWithdrawScreen() {
        val withdraw = openWithdraw(100.0)
        val dialog = addBankDialog(withdraw)
        // The backend accepts only a bank that is one of the bank options for the user's currency.
        pickBank(withdraw, dialog, "CIMB Bank")
        type(dialog.requireView(), R.id.bankHolderNameEditText, "Test Holder")
        // Ten digits, inside the 6 to 20 digits the backend accepts for an account number.
        type(dialog.requireView(), R.id.bankAccountEditText, "8800112233")
        tap(dialog.requireView().findViewById(R.id.addBankButton))
        // The backend stores bank, holder and account number together as one account.
        assertTrue(Session.idleUntil(20_000) { backend.bankDetailsOf(mobile) == listOf("CIMB Bank/Test Holder/8800112233") })
        // !isAdded shows the dialog closed itself after the save.
        assertTrue(Session.idleUntil(20_000) { !dialog.isAdded && bankShown(withdraw) == "CIMB Bank" })
    }

    @Test
    fun addBankNeedsABankAHolderAndAnAccountNumber() {
        val withdraw = openWithdraw(100.0)
        val dialog = addBankDialog(withdraw)
        val form = dialog.requireView()
        // No bank chosen: the stand-in refuses it.
        type(form, R.id.bankHolderNameEditText, "Test Holder")
        type(form, R.id.bankAccountEditText, "8800112233")
        tap(form.findViewById(R.id.addBankButton))
        // Either backend refusal about the bank contains the word "bank": the required-field
        // message when no bank is sent, or the choose-a-bank message when the name is unknown.
        assertTrue(Session.idleUntil(20_000) { ShadowToast.getTextOfLatestToast()?.contains("bank") == true })
        pickBank(withdraw, dialog, "Maybank")
        // The holder name is cleared so that the next refusal comes from the app's own field
        // check.
        type(form, R.id.bankHolderNameEditText, "")
        tap(form.findViewById(R.id.addBankButton))
        // This error is the app's own string resource, not a backend message.
        assertTrue(Session.idleUntil(20_000) { error(form, R.id.bankHolderNameEditText) == withdraw.getString(R.string.bank_holder_name_is_required) })
        type(form, R.id.bankHolderNameEditText, "Test Holder")
        // A blank account number passes the app's check (it only needs text); the stand-in refuses it.
        type(form, R.id.bankAccountEditText, "   ")
        tap(form.findViewById(R.id.addBankButton))
        // A null holder error shows the earlier error has cleared, while the backend's
        // required-field message for the blank number arrives as a toast.
        assertTrue(Session.idleUntil(20_000) { error(form, R.id.bankHolderNameEditText) == null && ShadowToast.getTextOfLatestToast() == "The account number field is required." })
        // None of the three attempts saved an account.
        assertEquals(listOf<String>(), backend.banksOf(mobile))
    }
}
