package home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import api.AccountApi
import app.helpers.SessionManager
import app.network2.ApiClient
import app.start.AppTest
import com.evneren.master4d.server.body.LoginParams
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf

/** Shared steps of the home/content tests: waiting on the main looper, logging in as the login screen does, finding screens. */
abstract class HomeTest : AppTest() {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (network replies come on io threads); fails after 10 s. */
    fun <T> waitFor(what: String, done: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            done()?.takeIf { it != false }?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    val session: SessionManager get() = KoinJavaComponent.get(SessionManager::class.java)

    /** Logs the demo user in through AccountApi.login and saves the reply the way LoginViewModel's success case does. */
    fun login(mobile: String = "60123456789", password: String = "secret1") {
        val reply = waitFor("login") {
            runCatching { ApiClient.createApiService(AccountApi::class.java, "test", 10L)
                .login(LoginParams(mobile = mobile, password = password)).blockingFirst() }.getOrNull()
        }
        session.saveUserInfo(reply.data)
    }

    /** Every fragment of the activity, depth first, with the child fragments of each. */
    fun fragments(activity: FragmentActivity): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return activity.supportFragmentManager.fragments.flatMap { walk(it) }
    }

    inline fun <reified F : Fragment> FragmentActivity.fragment(): F? = fragments(this).filterIsInstance<F>().lastOrNull()

    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** The visible texts under a view. */
    fun texts(view: View): List<String> = app.start.Screens.texts(view)
}
