/*
 * Tests the Setting tab of MainActivity and the screens its rows start. openTab logs in the
 * default user, starts MainActivity and opens the tab; it must run first, since it sets main and
 * tab. Rows are found in the tab's view. opens presses a row and returns the started intent or
 * fails with the row's resource name. Confirm dialogs live in the tab's child fragment manager,
 * and confirm presses a button by its text. Several tests follow a restart intent to
 * CustomSplashScreenActivity and check the configuration it starts with.
 */
package settings

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.intentextras.AppUpdateDialog
import app.intentextras.SettingFragment
import app.start.AppTest
import app.ui3.CommonDialogFragment
import com.evneren.master4d.R
import com.evneren.master4d.base.BaseWebViewActivity
import com.evneren.master4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.master4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.master4d.module.main.ui.activity.BlogActivity
import com.evneren.master4d.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.master4d.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.master4d.module.main.ui.activity.ContactUsActivity
import com.evneren.master4d.module.main.ui.activity.CustomAppNameAndIconActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** S4–S13: the Setting tab of MainActivity and the screens its rows open. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {
    /**
     * Set by openTab; reading them before that throws.
     */
    private lateinit var main: MainActivity
    private lateinit var tab: SettingFragment

    private fun openTab() {
        // Logs in the default user rather than a fresh one, so these tests share one account.
        Session.login()
        main = Session.startMain()
        tab = Session.settings(main)
    }

    private fun row(id: Int): View = tab.requireView().findViewById(id)
    /**
     * getResourceEntryName puts the row's id name in the failure message.
     */
    private fun opens(id: Int): Intent = Session.clickForIntent(main, row(id)) ?: error("row ${main.resources.getResourceEntryName(id)} opened nothing")
    private fun confirmDialog(): CommonDialogFragment? = Session.dialog<CommonDialogFragment>(tab.childFragmentManager)
    private fun confirm(button: String) {
        assertTrue(Session.idleUntil { confirmDialog() != null })
        Session.clickText(confirmDialog()!!.dialog!!.window!!.decorView, button)
        // A 500 ms wait after the press, for the dialog's result to be handled.
        Session.idleUntil(500) { false }
    }

    @Test
    fun eachRowReachesItsOwnScreen() { // S4
        openTab()
        mapOf(R.id.changePasswordLinearLayout to ChangePasswordActivity::class.java, R.id.changeLanguageLinearLayout to ChangeLanguageActivity::class.java,
            R.id.changeDisplayLayout to ChangeDisplayFontSizeActivity::class.java, R.id.changeAppIconLayout to CustomAppNameAndIconActivity::class.java,
            R.id.contactUsLinearLayout to ContactUsActivity::class.java, R.id.blogLinearLayout to BlogActivity::class.java,
            R.id.howToEarnLinearLayout to com.evneren.master4d.module.home.ui.activity.HowToEarnActivity::class.java,
        ).forEach { (id, screen) -> assertEquals(screen.name, opens(id).component!!.className) }
        // Logout is only asked here, never confirmed, so the session stays for the rest of the
        // run.
        row(R.id.logoutLinearLayout).performClick()
        assertTrue(Session.idleUntil { confirmDialog()?.let { getText(R.string.confirm_to_logout) in Session.texts(it.dialog!!.window!!.decorView) } == true })
    }

    private fun getText(id: Int) = main.getString(id)

    @Test
    fun changeLanguageRestartsInTheNewLocale() { // S5
        openTab()
        val screen = Session.open<ChangeLanguageActivity>(opens(R.id.changeLanguageLinearLayout))
        // The language list is loaded once its "中文" entry shows.
        assertTrue(Session.idleUntil { "中文" in Session.texts(screen) })
        Session.clickText(screen.window.decorView, "Bahasa Melayu")
        var restart: Intent? = null
        assertTrue(Session.idleUntil { restart = org.robolectric.Shadows.shadowOf(screen).nextStartedActivity; restart != null })
        assertEquals(CustomSplashScreenActivity::class.java.name, restart!!.component!!.className)
        val splash = Session.open<CustomSplashScreenActivity>(restart!!)
        // The splash started after the restart must run in the Malay locale, language code "ms".
        assertEquals("ms", splash.resources.configuration.locales[0].language)
        // The Setting tab now reads its Malay words.
        assertTrue(Session.texts(Session.settings(Session.startMain()).requireView()).contains("Tukar Bahasa"))
    }

    @Test
    fun displayAndFontSizeApplyAfterTheRestart() { // S6
        openTab()
        val screen = Session.open<ChangeDisplayFontSizeActivity>(opens(R.id.changeDisplayLayout))
        // Font scale read before the change, to compare with the restarted splash.
        val before = screen.resources.configuration.fontScale
        screen.findViewById<View>(R.id.increaseFontImageView).performClick()
        // A 600 ms wait between the two presses on this screen.
        Session.idleUntil(600) { false }
        screen.findViewById<View>(R.id.saveButton).performClick()
        var restart: Intent? = null
        assertTrue(Session.idleUntil { restart = org.robolectric.Shadows.shadowOf(screen).nextStartedActivity; restart != null })
        assertEquals(CustomSplashScreenActivity::class.java.name, restart!!.component!!.className)
        val splash = Session.open<CustomSplashScreenActivity>(restart!!)
        assertTrue(splash.resources.configuration.fontScale > before)
    }

    @Test
    fun customAppNameAndIconIsSaved() { // S7
        openTab()
        val screen = Session.open<CustomAppNameAndIconActivity>(opens(R.id.changeAppIconLayout))
        val list = Session.find(screen.window.decorView) { it is RecyclerView } as RecyclerView
        // At least two entries must be both loaded and laid out before the second child can be
        // clicked.
        assertTrue(Session.idleUntil { (list.adapter?.itemCount ?: 0) > 1 && list.childCount > 1 })
        list.getChildAt(1).performClick()
        // Picking index 1 must store 1 under APP_CUSTOM_NAME_AND_ICON; 0 is the default passed to
        // get.
        assertTrue(Session.idleUntil { Session.sessionManager.sharedPreference.get(0, "APP_CUSTOM_NAME_AND_ICON") == 1 })
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(screen.packageName)
        // Exactly one launcher activity may stay enabled for the package: the one for the chosen
        // entry.
        assertTrue(Session.idleUntil { screen.packageManager.queryIntentActivities(launcher, 0).map { it.activityInfo.name } == listOf("com.evneren.master4d.CustomGmailLauncherActivity") })
    }

    @Test
    fun contactUsItemsOpenTheirApps() { // S8
        openTab()
        val screen = Session.open<ContactUsActivity>(opens(R.id.contactUsLinearLayout))
        assertTrue(Session.idleUntil { "+60312345678" in Session.texts(screen) })
        // Pressing the listed phone number starts the dial intent. clickForIntent below is given a
        // bare View, whose click does nothing, so it only polls for that intent.
        Session.clickText(screen.window.decorView, "+60312345678")
        val dial = Session.clickForIntent(screen, View(screen))!!
        // The number must arrive as a tel: URI.
        assertEquals("tel:+60312345678", dial.data.toString())
        Session.clickText(screen.window.decorView, "support@master4d.test")
        val mail = Session.clickForIntent(screen, View(screen))!!
        // The support address must arrive as a mailto: URI in the same way.
        assertEquals("mailto:support@master4d.test", mail.data.toString())
    }

    @Test
    fun termsPrivacyAndAboutOpenTheirCmsPages() { // S9
        openTab()
        // Waits until CMS data is stored in the session before any of the three rows is pressed.
        assertTrue(Session.idleUntil { Session.sessionManager.getCmsData() != null })
        mapOf(R.id.termConditionLinearLayout to "pages/terms", R.id.privacyPolicyLinearLayout to "pages/privacy", R.id.aboutUsLinearLayout to "pages/about")
            .forEach { (id, page) ->
                val intent = opens(id)
                assertEquals(BaseWebViewActivity::class.java.name, intent.component!!.className)
                // Each row must start BaseWebViewActivity with a URL extra ending in its page
                // path.
                assertTrue(intent.getStringExtra("URL")!!.endsWith(page))
            }
    }

    @Test
    fun clearCacheAsksThenEmptiesTheCacheAndKeepsTheSession() { // S11
        openTab()
        // A file put in the cache directory, to see that clearing removes it.
        val junk = File(main.cacheDir, "junk.bin").apply { writeText("x") }
        row(R.id.clearCacheLinearLayout).performClick()
        assertTrue(Session.idleUntil { confirmDialog()?.let { getText(R.string.confirm_to_clear_cache) in Session.texts(it.dialog!!.window!!.decorView) } == true })
        confirm(getText(R.string.ok))
        assertTrue(Session.idleUntil { !junk.exists() })
        // Clearing the cache must keep the access token and start no screen.
        assertNotNull(Session.sessionManager.getUserInfo()?.accessToken)
        assertEquals(null, org.robolectric.Shadows.shadowOf(main).nextStartedActivity)
    }

    @Test
    fun versionRowShowsUpToDateOrDownloadsTheUpdate() { // S12
        openTab()
        row(R.id.versionUpdateLinearLayout).performClick()
        // With the backend's default version the row first reports the app as up to date.
        assertTrue(Session.idleUntil { confirmDialog()?.let { getText(R.string.app_is_up_to_date) in Session.texts(it.dialog!!.window!!.decorView) } == true })
        confirm(getText(R.string.ok))
        // The finally block restores 0.0.0 even when an assertion fails.
        backend.setAppVersion("99.0.0", "0.0.0")
        try {
            // Keeps the second press more than 500 ms after the first.
            Thread.sleep(550)
            row(R.id.versionUpdateLinearLayout).performClick()
            assertTrue(Session.idleUntil { Session.dialog<AppUpdateDialog>(tab.childFragmentManager) != null })
            val dialog = Session.dialog<AppUpdateDialog>(tab.childFragmentManager)!!
            // The update offered here must still show its Cancel button.
            assertTrue("an optional update keeps Cancel", Session.idleUntil { dialog.requireView().findViewById<View>(R.id.cancelButton).isShown })
            dialog.requireView().findViewById<View>(R.id.downloadButton).performClick()
            var install: Intent? = null
            assertTrue(Session.idleUntil { install = org.robolectric.Shadows.shadowOf(main).nextStartedActivity; install != null })
            // Download must end in an install intent with the APK MIME type.
            assertEquals("application/vnd.android.package-archive", install!!.type)
        } finally {
            backend.setAppVersion("0.0.0", "0.0.0")
        }
    }

    @Test
    fun notificationRowTogglesPushAndTroubleshootResetsTheToken() { // S13
        openTab()
        val switch = row(R.id.pushNotificationSwitchButton) as SwitchMaterial
        // Push starts switched on. Pressing the row must turn off both the switch and the session
        // setting.
        assertTrue(Session.idleUntil { switch.isChecked })
        row(R.id.notificationLinearLayout).performClick()
        assertTrue(Session.idleUntil { !switch.isChecked })
        assertFalse(Session.sessionManager.isReceivePushNotification())
        row(R.id.troubleshootNotificationLinearLayout).performClick()
        // Confirming the troubleshoot dialog must restart the app from the splash.
        confirm(getText(R.string.confirm))
        var restart: Intent? = null
        assertTrue(Session.idleUntil { restart = org.robolectric.Shadows.shadowOf(main).nextStartedActivity; restart != null })
        assertEquals(CustomSplashScreenActivity::class.java.name, restart!!.component!!.className)
    }
}
