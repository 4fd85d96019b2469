package bet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.AccountApi
import app.helpers.SessionManager
import app.network2.ApiClient
import com.evneren.master4d.server.body.LoginParams
import com.evneren.master4d.server.body.RegisterParams
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the bet tests: wait for the app, log in as the login screen does, read the screen. */
object BetSupport {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (network replies come on io threads); fails after 10 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    val session: SessionManager get() = KoinJavaComponent.get(SessionManager::class.java)

    /** Logs in with the login screen's call (AccountApi.login) and keeps the user as its success handler does. */
    fun login(mobile: String = "60123456789", password: String = "secret1") {
        waitFor("remote config") { ApiClient.baseUrl.value!!.startsWith("http://127.0.0.1") }
        val params = LoginParams().apply { this.mobile = mobile; this.password = password }
        val reply = ApiClient.createApiService(AccountApi::class.java, "test-login", 60L).login(params).blockingFirst()
        session.saveUserInfo(reply.data)
    }

    private var users = 0

    /** Registers a new user with the register screen's call (AccountApi.register), keeps it as logged in; returns its mobile. */
    fun newUser(): String {
        waitFor("remote config") { ApiClient.baseUrl.value!!.startsWith("http://127.0.0.1") }
        val mobile = "6019" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0') + (users++ % 10)
        val params = RegisterParams(fullName = "Bet Tester", password = "secret1", confirmPassword = "secret1", phoneNumber = mobile)
        val reply = ApiClient.createApiService(AccountApi::class.java, "test-register", 60L).register(params).blockingFirst()
        session.saveUserInfo(reply.data)
        return mobile
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screen(activity: Activity) = texts(activity.window.decorView)

    /** The next screen the app asked to start (taken off the queue). */
    fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
