package settings

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.start.AppTest
import com.evneren.master4d.R
import com.evneren.master4d.module.main.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProbeTest : AppTest() {
    @Test
    fun probe() {
        Session.login()
        val ctl = Robolectric.buildActivity(MainActivity::class.java)
        try { ctl.setup() } catch (t: Throwable) { println("== SETUP FAILED $t"); t.printStackTrace(System.out) }
        val main = ctl.get()
        try { Session.idleUntil(3000) { false } } catch (t: Throwable) { println("== IDLE FAILED $t"); t.printStackTrace(System.out) }
        main.findViewById<View>(R.id.settingLayout).performClick()
        try { Session.idleUntil(3000) { false } } catch (t: Throwable) { println("== IDLE2 FAILED $t"); t.printStackTrace(System.out) }
        println("== MAIN: " + Session.texts(main))
        val rows = listOf("aboutUsLinearLayout", "changeAppIconLayout", "changeDisplayLayout", "changeLanguageLinearLayout",
            "changePasswordLinearLayout", "clearCacheLinearLayout", "contactUsLinearLayout", "notificationLinearLayout",
            "privacyPolicyLinearLayout", "pushNotificationSwitchButton", "termConditionLinearLayout",
            "troubleshootNotificationLinearLayout", "versionUpdateLinearLayout")
        val app = RuntimeEnvironment.getApplication()
        for (name in rows) {
            try {
                val id = main.resources.getIdentifier(name, "id", main.packageName)
                Thread.sleep(600)
                main.findViewById<View>(id).performClick()
                Session.idleUntil(2000) { false }
                val started = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                val dialog = ShadowDialog.getLatestDialog()
                val frags = main.supportFragmentManager.fragments.map { it.javaClass.simpleName }
                if (started != null && started.component != null) try {
                    val a = Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started).setup().get()
                    Session.idleUntil(2000) { false }
                    println("   screen ${a.javaClass.simpleName}: " + Session.texts(a))
                } catch (t: Throwable) { println("   screen FAILED $t"); t.printStackTrace(System.out) }
                println("== ROW $name -> started=$started extras=${started?.extras?.keySet()} dialog=${dialog?.javaClass?.simpleName} showing=${dialog?.isShowing} frags=$frags")
                if (dialog != null && dialog.isShowing) { println("   dialog texts: " + Session.texts(dialog.window!!.decorView)); dialog.dismiss() }
            } catch (t: Throwable) { println("== ROW $name FAILED $t"); t.printStackTrace(System.out) }
        }
        try {
            main.findViewById<View>(R.id.profileImageView).performClick()
            Session.idleUntil(2000) { false }
            val started = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            println("== PROFILE -> $started")
            val a = Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started).setup().get()
            Session.idleUntil(3000) { false }
            println("   screen ${a.javaClass.simpleName}: " + Session.texts(a))
        } catch (t: Throwable) { println("== PROFILE FAILED $t"); t.printStackTrace(System.out) }
    }
}
