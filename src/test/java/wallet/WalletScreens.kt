package wallet

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.start.Screens
import app.ui2.WalletFragment
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.evneren.master4d.module.main.ui.activity.MainActivity
import settings.Session

/** Wallet steps the tests share: the Wallet tab of MainActivity and taps on its throttled buttons. */
object WalletScreens {
    /** Opens the Wallet tab of a freshly started MainActivity and waits for its first balance. */
    fun walletTab(): Pair<MainActivity, View> {
        val main = Session.startMain()
        main.findViewById<View>(R.id.walletLayout).performClick()
        check(Session.idleUntil(20_000) { main.supportFragmentManager.fragments.any { it is WalletFragment && it.view != null } }) { "no Wallet tab" }
        val view = main.supportFragmentManager.fragments.first { it is WalletFragment }.requireView()
        check(Session.idleUntil(20_000) { balanceText(view).isNotEmpty() }) { "no balance" }
        return main to view
    }

    fun balanceText(wallet: View) = wallet.findViewById<android.widget.TextView>(R.id.walletBalanceTextView).text.toString()
    fun rows(root: View) = root.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    /** Taps a throttled view (500 ms window) and lets the app answer. */
    fun tap(view: View) {
        Thread.sleep(550)
        view.performClick()
        Session.idleUntil(300) { false }
    }

    /** Taps a wallet button and returns the screen the app opens. */
    fun open(from: Activity, view: View): Intent {
        Thread.sleep(550)
        return Session.clickForIntent(from, view, 20_000) ?: error("nothing opened")
    }

    fun field(root: View, id: Int): CustomSpinnerEditText = root.findViewById(id)
    fun type(root: View, id: Int, text: String) = field(root, id).editText!!.setText(text)
    fun error(root: View, id: Int): String? = field(root, id).error?.toString()
}
