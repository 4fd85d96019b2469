/*
 * Starts from the launcher intent and follows the intents the app fires. Without a saved currency,
 * the splash must lead to the currency list and then to the main screen. When a newer version is
 * required, the splash must stop at the update dialog. Screens.start builds each screen, and
 * Screens.nextScreen catches the next one from the application's started-activity queue. Version
 * settings stay on the shared backend between tests, so the After method resets them.
 */
package app.start

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.intentextras.AppUpdateDialog
import app.platform.PlatformInfo
import com.evneren.master4d.R
import com.evneren.master4d.module.authenticate.ui.activity.CurrencyActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A1, A2, H1, E1, E4, M3: from the launcher through the splash to the currency choice and the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    /**
     * Setting both versions back to 0.0.0 keeps the forced update from holding the splash in later
     * tests.
     */
    @After
    fun noUpdate() = backend.setAppVersion("0.0.0", "0.0.0")

    @Test
    fun splashWithoutCurrencyAsksForOneThenOpensTheMainScreen() {
        Screens.start<FragmentActivity>(Screens.launcher())
        val currency = Screens.nextScreen()
        assertEquals(CurrencyActivity::class.java.name, currency?.component?.className)

        val picker = Screens.start<CurrencyActivity>(currency!!)
        val list = Screens.find(picker.window.decorView, RecyclerView::class.java).single()
        // The list fills asynchronously, so it is polled; getChildAt(0) on an empty list would
        // give null.
        assertTrue("currencies from the saved master data", Screens.idleUntil { list.childCount > 0 })
        list.getChildAt(0).performClick()
        val main = Screens.nextScreen()
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        assertNotEquals("the choice is saved", "", PlatformInfo(picker).get("", "CURRENCY"))

        Screens.start<MainActivity>(main!!)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun forcedUpdateStopsTheSplashAtTheUpdateDialog() {
        // With both values at 99.0.0, the splash is expected to show the update dialog and start
        // nothing.
        backend.setAppVersion("99.0.0", "99.0.0")
        val splash = Screens.start<FragmentActivity>(Screens.launcher())
        assertTrue(Screens.idleUntil { splash.supportFragmentManager.fragments.any { it is AppUpdateDialog } })
        val panel = splash.supportFragmentManager.fragments.first { it is AppUpdateDialog }.requireView()
        assertTrue("the version and the message", Screens.idleUntil {
            Screens.texts(panel).containsAll(listOf("99.0.0", splash.getString(R.string.app_update_alert_message, "99.0.0")))
        })
        // Only the download button may be visible, with no way to cancel.
        assertTrue("only Download is left", panel.findViewById<View>(R.id.downloadButton).isShown && !panel.findViewById<View>(R.id.cancelButton).isShown)
        // Null shows the splash opened no other activity.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }
}
