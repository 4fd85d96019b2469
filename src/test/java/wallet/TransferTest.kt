/*
 * Checks the Wallet tab's transfer screen against the test backend. A valid transfer moves 30 of
 * the sender's 100 to the receiver and hands over to the transfer history. Missing input, or an
 * amount above the balance, leaves both balances as they were and keeps the screen open.
 * openTransfer creates both users, funds only the sender and opens the screen from the Wallet tab.
 */
package wallet

import app.start.AppTest
import com.evneren.master4d.R
import com.evneren.master4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.master4d.module.wallet.ui.activity.TransferActivity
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

/** W8: transfer credit to another user by mobile number, from the Wallet tab. */
@RunWith(RobolectricTestRunner::class)
class TransferTest : AppTest() {
    /**
     * Both are set by openTransfer and read by the balance assertions after it.
     */
    private lateinit var sender: String
    private lateinit var receiver: String

    private fun openTransfer(): TransferActivity {
        // The receiver is created first and gets no balance; only the sender, created second, is
        // funded.
        receiver = Session.newUser().first
        sender = Session.newUser().first
        backend.setBalance(sender, 100.0)
        val (main, wallet) = WalletScreens.walletTab()
        return Session.open<TransferActivity>(WalletScreens.open(main, wallet.findViewById(R.id.transferLinearLayout))).also { Session.idleUntil(500) { false } }
    }

    private fun root(transfer: TransferActivity) = transfer.window.decorView

    @Test
    fun transferMovesCreditAndOpensTheHistory() {
        val transfer = openTransfer()
        // The number goes without the currency's dial code, which the app puts before it.
        type(root(transfer), R.id.mobileEditText, receiver.removePrefix("60"))
        type(root(transfer), R.id.amountEditText, "30")
        // open waits past the click throttle and returns the intent the button starts, which is
        // how the hand-over to the history is seen.
        val next = WalletScreens.open(transfer, transfer.findViewById(R.id.transferButton))
        assertEquals(HistoryActivity::class.java.name, next.component!!.className)
        // getSerializableExtra(String) is deprecated on newer Android, hence the suppression; the
        // extra tells the history which type to open on.
        @Suppress("DEPRECATION") assertEquals(HistoryOrderType.USER_TRANSFER_ORDER, next.getSerializableExtra("OPEN_TYPE"))
        assertTrue(transfer.isFinishing)
        // 100 - 30 leaves 70 with the sender, and the receiver, who started at 0, gets the whole
        // 30.
        assertEquals(70.0, backend.balanceOf(sender), 0.001)
        assertEquals(30.0, backend.balanceOf(receiver), 0.001)
        assertEquals(listOf("Transfer In 30 approved"), backend.historyOf(receiver, "user-transfer"))
    }

    @Test
    fun mobileAndAmountAreChecked() {
        val transfer = openTransfer()
        // With both fields empty, a single tap must put a required error on each field.
        tap(transfer.findViewById(R.id.transferButton))
        assertTrue(Session.idleUntil(20_000) {
            error(root(transfer), R.id.mobileEditText) == transfer.getString(R.string.phone_number_is_required) &&
                error(root(transfer), R.id.amountEditText) == transfer.getString(R.string.amount_is_required)
        })
        // More than the balance: the stand-in refuses and nothing moves.
        type(root(transfer), R.id.mobileEditText, receiver.removePrefix("60"))
        type(root(transfer), R.id.amountEditText, "500")
        tap(transfer.findViewById(R.id.transferButton))
        // A null mobile error shows that the first error cleared once a number was filled in. On
        // this screen the balance refusal reaches the user as a toast, not as a field error.
        assertTrue(Session.idleUntil(20_000) { error(root(transfer), R.id.mobileEditText) == null && ShadowToast.getTextOfLatestToast() == "Insufficient balance." })
        assertEquals(100.0, backend.balanceOf(sender), 0.001)
        assertEquals(0.0, backend.balanceOf(receiver), 0.001)
        // The screen stays open after a refusal, unlike after the successful transfer.
        assertTrue(!transfer.isFinishing)
    }
}
