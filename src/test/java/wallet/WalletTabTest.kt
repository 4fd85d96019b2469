/*
 * Exercises the Wallet tab of MainActivity against the test backend. The first test approves a 250
 * deposit and reads the latest-transaction row and the masked balance. It then toggles the balance
 * with the eye icon, makes the tab reload after a second deposit by sending an UPDATE_WALLET event
 * on IntentEventBus, and checks which screen each of the four buttons opens. The second test
 * approves an 80 deposit without the tab knowing and hands an FCM data message straight to
 * FcmService. It then expects the notification dialog and, after OK, the reloaded wallet.
 */
package wallet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.announcement.NotificationDialogFragment
import app.helpers.IntentEventBus
import app.start.AppTest
import com.evneren.master4d.R
import com.evneren.master4d.common.notification.FcmService
import com.evneren.master4d.module.wallet.ui.activity.DepositActivity
import com.evneren.master4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.master4d.module.wallet.ui.activity.TransferActivity
import com.evneren.master4d.module.wallet.ui.activity.WithdrawActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import settings.Session
import wallet.WalletScreens.balanceText
import wallet.WalletScreens.rows
import wallet.WalletScreens.tap
import wallet.WalletScreens.walletTab

/** W1: the Wallet tab (balance, hide/show, latest transactions, refresh, its four buttons); W11: a status push refreshes it. */
@RunWith(RobolectricTestRunner::class)
class WalletTabTest : AppTest() {
    /**
     * The balance held in the session manager's saved user, as a Double; when no user info is
     * stored it is null, so the comparisons below fail instead of throwing.
     */
    private fun savedBalance() = Session.sessionManager.getUserInfo()?.balance?.toDouble()

    @Test
    fun walletShowsHidesRefreshesAndOpensItsScreens() {
        val (mobile, _) = Session.newUser()
        backend.approveDepositFor(mobile, 250.0)
        val (main, wallet) = walletTab()
        // There is one row, since only the 250 deposit exists so far.
        assertTrue(Session.idleUntil(20_000) { rows(wallet) == 1 })
        // Each latest transaction shows its type, status, date and signed amount.
        val row = Session.texts(wallet.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0))
        assertEquals(listOf("Deposit", "APPROVED"), row.take(2))
        // The texts serve as the failure message. The date must be a four-digit year, then month
        // and day, then hours, minutes and seconds. The amount carries a plus sign, as money
        // coming in.
        assertTrue(row.toString(), row.size == 4 && row[2].matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) && row[3].startsWith("+") && row[3].contains("250"))
        // The balance is masked from the start, before any tap on the eye.
        assertEquals("MYR *****", balanceText(wallet))
        val eye = wallet.findViewById<View>(R.id.balanceVisibilityImageView)
        // The first tap keeps the balance masked, the next shows it, the one after masks it again.
        tap(eye); tap(eye)
        assertTrue(balanceText(wallet), balanceText(wallet).contains("250"))
        tap(eye)
        assertEquals("MYR *****", balanceText(wallet))
        // The back office credits the wallet; an UPDATE_WALLET event reloads it.
        backend.approveDepositFor(mobile, 50.0)
        get<IntentEventBus>(IntentEventBus::class.java).emitEvent("UPDATE_WALLET", null)
        // 250 + 50 gives the 300 the saved user must hold, and the new deposit becomes the second
        // row.
        assertTrue(Session.idleUntil(20_000) { rows(wallet) == 2 && savedBalance() == 300.0 })
        for ((id, screen) in listOf(R.id.depositLinearLayout to DepositActivity::class.java, R.id.withdrawLinearLayout to WithdrawActivity::class.java,
                R.id.transferLinearLayout to TransferActivity::class.java, R.id.historyLinearLayout to HistoryActivity::class.java))
            // WalletScreens.open waits past the 500 ms throttle before each tap, so all four taps
            // in a row on the same tab are taken.
            assertEquals(screen.name, WalletScreens.open(main, wallet.findViewById(id)).component!!.className)
    }

    @Test
    fun depositApprovalPushRefreshesTheWallet() {
        val (mobile, _) = Session.newUser()
        val (main, wallet) = walletTab()
        // Nothing is approved yet, so the list starts empty.
        assertEquals(0, rows(wallet))
        backend.approveDepositFor(mobile, 80.0)
        // Robolectric builds the service, and the message goes straight into it as if FCM had
        // delivered it. Only the data map is filled, and "app@fcm" is just the destination the
        // builder requires.
        Robolectric.setupService(FcmService::class.java).onMessageReceived(RemoteMessage.Builder("app@fcm")
            .setData(mapOf("type" to "deposit_approved", "title" to "Deposit approved", "body" to "MYR 80 is in your wallet")).build())
        assertTrue(Session.idleUntil(20_000) { Session.dialog<NotificationDialogFragment>(main.supportFragmentManager) != null })
        val dialog = Session.dialog<NotificationDialogFragment>(main.supportFragmentManager)!!
        assertTrue(Session.texts(dialog.requireView()).contains("MYR 80 is in your wallet"))
        dialog.requireView().findViewById<View>(R.id.okButton).performClick()
        // The reload is awaited only after OK is pressed; 80 is the only approved deposit, so it
        // is both the balance and the single row.
        assertTrue(Session.idleUntil(20_000) { rows(wallet) == 1 && savedBalance() == 80.0 })
    }
}
