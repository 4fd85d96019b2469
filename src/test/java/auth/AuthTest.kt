package auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.helpers.SessionManager
import app.start.AppTest
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.evneren.master4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import androidx.recyclerview.widget.RecyclerView
import com.evneren.master4d.R

/** Base of the auth tests: the app started as a user starts it, and the polling the paused looper needs. */
abstract class AuthTest : AppTest() {
    val app get() = RuntimeEnvironment.getApplication()
    val session: SessionManager get() = KoinJavaComponent.get(SessionManager::class.java)

    /** Idles the main looper until [done] holds (network replies arrive on io threads); fails after 10 s. */
    fun waitFor(what: String, detail: () -> String = { "" }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() >= end) throw AssertionError("timed out waiting for $what ${detail()}")
            Thread.sleep(50)
        }
    }

    /** The next activity the app starts (from the application or [from]), waiting for it. */
    fun nextStarted(from: Activity? = null): Intent {
        var intent: Intent? = null
        waitFor("an activity to start") {
            intent = shadowOf(app).nextStartedActivity ?: from?.let { shadowOf(it).nextStartedActivity }
            intent != null
        }
        return intent!!
    }

    fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * From the launcher: the splash (notifications allowed), the currency list (the first currency picked), then
     * MainActivity, which is returned.
     */
    fun openApp(splashIntent: Intent = Intent(app, SplashScreenActivity::class.java)): MainActivity {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, splashIntent).setup().get()
        var intent = nextStarted(splash)
        if (intent.component?.className?.endsWith("CurrencyActivity") == true) {
            val currency = launch<Activity>(intent)
            val list = currency.findViewById<RecyclerView>(R.id.recyclerView)
            waitFor("the currency list") { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.childCount > 0 }
            list.getChildAt(0).performClick()
            intent = nextStarted(currency)
        }
        return launch(intent)
    }

    /** Clicks a view and lets the app's 500 ms click throttle see it. */
    fun click(view: View) {
        Thread.sleep(550)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun fragmentView(activity: FragmentActivity): View =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerLayout)!!.requireView()

    /** Logs in from the LOGIN tab as a user does and returns the Intent of the MainActivity the app opens then. */
    fun logIn(mobile: String = "60123456789", password: String = "secret1"): Intent {
        val main = openApp()
        click(main.findViewById(R.id.loginLayout))
        val login = fragmentView(main)
        login.findViewById<android.widget.EditText>(R.id.mobileEditText).setText(mobile)
        login.findViewById<android.widget.EditText>(R.id.passwordEditText).setText(password)
        click(login.findViewById(R.id.loginButton))
        return nextStarted(main)
    }

    /** A new mobile number for a user of this test's own. */
    fun newMobile() = "1" + (10_000_000 + java.util.Random().nextInt(89_999_999))
}
