package settings

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.start.AppTest
import app.start.Screens
import app.ui3.CommonDialogFragment
import com.evneren.master4d.R
import com.evneren.master4d.module.authenticate.ui.activity.CurrencyActivity
import com.evneren.master4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** S10 (A9): the Setting tab's logout row, its confirm dialog, POST logout and the way back to the app's start. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest : AppTest() {
    @Test
    fun logoutAsksThenEndsTheSessionAndGoesBackToTheStart() {
        val (mobile, user) = Session.newUser()
        assertTrue(user.accessToken in backend.tokensOf(mobile))
        val main = Session.startMain()
        val tab = Session.settings(main)
        val row = tab.requireView().findViewById<View>(R.id.logoutLinearLayout)
        fun dialog() = Session.dialog<CommonDialogFragment>(tab.childFragmentManager)
        fun press(label: Int) {
            assertTrue(Session.idleUntil(20_000) { dialog()?.let { main.getString(R.string.confirm_to_logout) in Session.texts(it.dialog!!.window!!.decorView) } == true })
            val text = main.getString(label)
            (Session.find(dialog()!!.dialog!!.window!!.decorView) { it is Button && it.text.toString() == text } ?: error("no '$text' button")).performClick()
            assertTrue(Session.idleUntil(20_000) { dialog() == null })
        }

        // Cancel: the member stays logged in, on the stand-in too.
        row.performClick()
        press(R.string.cancel)
        Session.idleUntil(600) { false } // the row's 500 ms click window
        assertEquals(user.accessToken, Session.sessionManager.getUserInfo()?.accessToken)
        assertTrue(user.accessToken in backend.tokensOf(mobile))

        // Logout: the stand-in drops the token, the session is cleared and the app starts again from the splash.
        row.performClick()
        press(R.string.logout)
        var restart: Intent? = null
        assertTrue(Session.idleUntil(20_000) { restart = shadowOf(main).nextStartedActivity; restart != null })
        assertEquals(CustomSplashScreenActivity::class.java.name, restart!!.component!!.className)
        assertTrue(restart!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(backend.tokensOf(mobile).isEmpty())
        assertNull(Session.sessionManager.getUserInfo())

        // The splash, with no session and no currency left, asks for the currency as at the first start,
        // and the main screen then shows the Login tab in place of the wallet.
        Session.open<CustomSplashScreenActivity>(restart!!)
        val currency = Screens.nextScreen(20)
        assertEquals(CurrencyActivity::class.java.name, currency?.component?.className)
        val picker = Session.open<CurrencyActivity>(currency!!)
        val list = Screens.find(picker.window.decorView, RecyclerView::class.java).single()
        assertTrue(Session.idleUntil(20_000) { list.childCount > 0 })
        list.getChildAt(0).performClick()
        val next = Screens.nextScreen(20)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val home = Session.open<MainActivity>(next!!)
        assertTrue(Session.idleUntil(20_000) { home.findViewById<View>(R.id.loginLayout).visibility == View.VISIBLE && home.findViewById<View>(R.id.walletLayout).visibility == View.GONE })
    }
}
