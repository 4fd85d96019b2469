package referral

import android.app.Activity
import android.os.Looper
import android.view.View
import api.AccountApi
import app.helpers.SessionManager
import app.network2.ApiClient
import app.start.AppTest
import com.evneren.master4d.server.body.LoginParams
import com.evneren.master4d.server.body.RegisterParams
import com.evneren.master4d.server.response.UserCover
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicInteger

/** Shared steps of the referral tests: own users made through the app's API, login saved as the login screen does. */
abstract class ReferralTestBase : AppTest() {
    val session: SessionManager get() = GlobalContext.get().get()

    /** Idles the main looper until [cond] holds (replies come on RxJava io threads). */
    fun waitFor(what: String, timeoutMs: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    /** The app points ApiClient at the stand-in once the remote config has come. */
    fun awaitConfig() = waitFor("remote config") { ApiClient.baseUrl.value!!.contains("127.0.0.1") }

    /** Registers a new user through AccountApi (optionally under a referrer's code); returns its session. */
    fun register(name: String, refCode: String? = null): UserCover {
        awaitConfig()
        val mobile = "601" + (70000000 + SEQ.incrementAndGet() + (System.nanoTime() % 1000000).toInt() * 10)
        val params = RegisterParams(fullName = name, password = "secret9", confirmPassword = "secret9", phoneNumber = mobile, referralCode = refCode)
        return ApiClient.createApiService(AccountApi::class.java, "t", 60L).register(params).blockingFirst().data!!
    }

    /** Logs in through AccountApi and saves the session as LoginViewModel's success case does. */
    fun login(mobile: String, password: String = "secret9"): UserCover {
        awaitConfig()
        val cover = ApiClient.createApiService(AccountApi::class.java, "t", 60L)
            .login(LoginParams(mobile = mobile, password = password)).blockingFirst().data!!
        session.saveUserInfo(cover)
        return cover
    }

    /** The user ticked "don't show again" on today's announcement (as HomeAnnouncementViewModel stores it). */
    fun skipAnnouncementToday() {
        val today = app.util.FormatUtils.formatDate(java.util.Calendar.getInstance().time, "dd-MMM-yyyy")
        session.preferences.put(today, "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT")
        session.preferences.put(true, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")
    }

    /** Logs in [mobile], opens MainActivity and taps the Referral tab once home has told the group type; returns the hub. */
    fun openReferralHub(mobile: String): app.referral.ReferralFragment {
        login(mobile)
        skipAnnouncementToday()
        val main = org.robolectric.Robolectric.buildActivity(com.evneren.master4d.module.main.ui.activity.MainActivity::class.java).setup().get()
        waitFor("home data", 20_000) { (session.preferences.get("", "AFFILIATE_GROUP_TYPE") as String).contains("rebate") }
        main.findViewById<View>(com.evneren.master4d.R.id.referralLayout).performClick()
        waitFor("hub", 20_000) { main.supportFragmentManager.fragments.any { it is app.referral.ReferralFragment && it.view != null } }
        return main.supportFragmentManager.fragments.filterIsInstance<app.referral.ReferralFragment>().first()
    }

    fun texts(view: View): List<String> = app.start.Screens.texts(view)
    fun texts(a: Activity) = texts(a.window.decorView)

    companion object { val SEQ = AtomicInteger() }
}
