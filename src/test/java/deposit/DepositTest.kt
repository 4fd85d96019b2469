/*
 * Drives the deposit screen through the DepositSteps and Session helpers. The tests check the tab
 * titles, the notice dialog, how each deposit method submits and how each method validates its
 * input. Every test first creates a new user, so the deposit list that backend.depositsOf returns
 * for that mobile starts out empty. Each recorded deposit is compared as a
 * method/amount/status/note string.
 */
package deposit

import android.content.DialogInterface
import android.net.Uri
import app.databinding.FragmentTelcoGatewayBinding
import app.databinding.SpinnerFormBinding4
import app.start.AppTest
import app.ui2.ImportantNoticeDialog
import app.ui2.PaymentGatewayFragment
import app.ui2.TelcoGatewayFragment
import com.evneren.master4d.R
import com.evneren.master4d.base.BaseWebViewActivity
import com.evneren.master4d.module.wallet.ui.activity.HistoryActivity
import deposit.DepositSteps.click
import deposit.DepositSteps.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import settings.Session

/** W2–W5: the deposit screen, its tabs and the three ways to deposit, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DepositTest : AppTest() {
    /**
     * Session.newUser returns a pair. Only its first part is kept: the mobile number, which later
     * looks up that user's deposits.
     */
    private fun newUser() = Session.newUser().first

    @Test
    fun buildsOneTabPerMethodAndShowsTheNotice() { // W2, reached from the Wallet tab
        newUser()
        val main = Session.startMain()
        main.findViewById<android.view.View>(R.id.walletLayout).performClick()
        // The tab switch completes asynchronously, so the test waits until a WalletFragment with a
        // view exists before it looks up the deposit button inside it.
        assertTrue(Session.idleUntil(20_000) { main.supportFragmentManager.fragments.any { it is app.ui2.WalletFragment && it.view != null } })
        val wallet = main.supportFragmentManager.fragments.first { it is app.ui2.WalletFragment }
        // Waiting 550 ms outlasts the app's 500 ms click throttle, as DepositSteps.click does, so
        // the deposit click is not ignored.
        Thread.sleep(550)
        // clickForIntent returns null when nothing starts within 20 s, and error() then fails the
        // test.
        val next = Session.clickForIntent(main, wallet.requireView().findViewById(R.id.depositLinearLayout), 20_000) ?: error("the Wallet tab opened nothing")
        assertEquals(com.evneren.master4d.module.wallet.ui.activity.DepositActivity::class.java.name, next.component!!.className)
        // The screen is opened with the intent the Wallet tab actually sent, not the empty default
        // intent.
        val screen = DepositSteps.open(next)
        // This order fixes the indexes the other tests use: 0 is the bank transfer, 1 is FPX, 3
        // and 4 are the telco tabs.
        assertEquals(listOf("Bank Transfer", "FPX Online Banking", "DuitNow QR", "Digi Prepaid", "Celcom Prepaid"), DepositSteps.tabTitles(screen))
        click(screen.binding.infoImageView)
        assertTrue(Session.idleUntil(20_000) { Session.dialog<ImportantNoticeDialog>(screen.supportFragmentManager) != null })
        val notice = Session.dialog<ImportantNoticeDialog>(screen.supportFragmentManager)!!
        assertTrue(screen.getString(R.string.important_notice) in Session.texts(notice.dialog!!.window!!.decorView))
    }

    @Test
    fun bankTransferWithAReceiptIsRecordedAndOpensTheHistory() { // W3
        val mobile = newUser()
        val screen = DepositSteps.open()
        // Chip 1 sets the amount to 50. The receipt URI ends in 42, and that segment is the file
        // name the form is expected to show.
        val form = DepositSteps.fillBankTransfer(screen, 1, Uri.parse("content://media/external/images/media/42"))
        assertEquals("50", form.amountEditText.editText.text.toString())
        assertEquals("42", form.fileNameText.text.toString())
        click(form.submitButton)
        assertTrue(Session.idleUntil(20_000) { screen.isFinishing })
        // The first bank row is expected to be Maybank. A bank transfer is recorded as pending
        // with the note "receipt attached".
        assertEquals(listOf("Maybank/50/pending/receipt attached"), backend.depositsOf(mobile))
        assertEquals(HistoryActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun paymentGatewayOpensTheGatewayPage() { // W4
        val mobile = newUser()
        val screen = DepositSteps.open()
        val page = DepositSteps.tab<PaymentGatewayFragment>(screen, 1)
        val form = page.binding as SpinnerFormBinding4
        // The amount is typed directly because this form has no chips.
        form.firstInput.editText.setText("80")
        val next = Session.clickForIntent(screen, form.submitButton, 20_000) ?: error("no gateway page opened")
        // The deposit is recorded before the gateway page opens, and with a null note.
        assertEquals(listOf("FPX Online Banking/80/pending/null"), backend.depositsOf(mobile))
        assertEquals(BaseWebViewActivity::class.java.name, next.component!!.className)
        // The gateway page is the in-app web view at the backend's pay/ path, titled with the
        // method's tab name.
        assertTrue(next.getStringExtra("URL")!!.startsWith(backend.baseUrl() + "pay/"))
        assertEquals("FPX Online Banking", next.getStringExtra("TITLE"))
    }

    @Test
    fun telcoReloadIsConfirmedThenSent() { // W5
        val mobile = newUser()
        val screen = DepositSteps.open()
        // Index 4 is the Celcom Prepaid tab.
        val page = DepositSteps.tab<TelcoGatewayFragment>(screen, 4)
        val form = page.binding as FragmentTelcoGatewayBinding
        assertEquals(listOf("Main", "CELCOM", "XOX"), Session.texts(page.requireView()).take(3))
        // Row 1 selects XOX, which then appears in the recorded note.
        click(row(form.recyclerView, 1))
        form.reloadPinNumberEditText.editText.setText("1234567890")
        click(form.submitButton)
        val confirm = ShadowAlertDialog.getLatestAlertDialog()!!
        assertEquals(screen.getString(R.string.confirm_to_submit_telco_reload), shadowOf(confirm).message.toString())
        // Tapping submit only asks for confirmation, so nothing may be recorded before the
        // positive button is pressed.
        assertTrue(backend.depositsOf(mobile).isEmpty())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Session.idleUntil(20_000) { screen.isFinishing })
        // A telco reload is recorded with amount 0, and the chosen telco and the PIN go into the
        // note.
        assertEquals(listOf("Celcom Prepaid/0/pending/XOX reload PIN 1234567890"), backend.depositsOf(mobile))
    }

    @Test
    fun eachMethodChecksItsInput() { // W3, W4, W5 checks
        val mobile = newUser()
        val screen = DepositSteps.open()
        val amountRequired = screen.getString(R.string.amount_is_required)

        val bank = DepositSteps.tab<app.ui2.BankTransferFragment>(screen, 0).binding as app.databinding.HomeContentBinding
        assertFalse(bank.submitButton.isEnabled)
        // performClick runs the click listener even on a disabled button, so this still reaches
        // the listener's amount check.
        click(bank.submitButton)
        assertEquals(amountRequired, bank.amountEditText.error?.toString())

        val gateway = DepositSteps.tab<PaymentGatewayFragment>(screen, 1).binding as SpinnerFormBinding4
        click(gateway.submitButton)
        assertEquals(amountRequired, gateway.firstInput.error?.toString())
        // A value of 0 passes the required check but fails the greater-than-zero check.
        gateway.firstInput.editText.setText("0")
        click(gateway.submitButton)
        assertEquals(screen.getString(R.string.amount_must_greater_than_zero), gateway.firstInput.error?.toString())

        // Index 3 is the other telco tab. Its PIN error is already shown before any click.
        val telco = DepositSteps.tab<TelcoGatewayFragment>(screen, 3).binding as FragmentTelcoGatewayBinding
        assertEquals(screen.getString(R.string.reload_pin_number_is_required), telco.reloadPinNumberEditText.error?.toString())
        assertFalse(telco.submitButton.isEnabled)
        telco.reloadPinNumberEditText.editText.setText("99")
        // A two-digit PIN is enough to clear the error and enable submit.
        assertTrue(Session.idleUntil(20_000) { telco.reloadPinNumberEditText.error == null && telco.submitButton.isEnabled })

        // The predicate never holds, so this just runs the looper for 1 s to let any stray
        // submission reach the backend before the empty check.
        Session.idleUntil(1_000) { false }
        assertTrue(backend.depositsOf(mobile).isEmpty())
        assertFalse(screen.isFinishing)
    }
}
