package settings

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.intentextras.SettingFragment
import com.evneren.master4d.R
import com.evneren.master4d.module.main.ui.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.AccountApi
import app.helpers.SessionManager
import app.network2.ApiClient
import com.evneren.master4d.server.body.LoginParams
import com.evneren.master4d.server.body.RegisterParams
import com.evneren.master4d.server.response.UserCover
import app.gson.GsonProvider
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Logged-in state for the settings tests, made the way the login and currency screens make it. */
object Session {
    val sessionManager: SessionManager get() = GlobalContext.get().get()

    fun idleUntil(timeoutMs: Long = 10_000, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(50)
        }
    }

    private fun api(): AccountApi {
        check(idleUntil { ApiClient.baseUrl.value!!.contains("127.0.0.1") }) { "remote config never arrived" }
        return ApiClient.createApiService(AccountApi::class.java, "test", 10L)
    }

    /** Logs in through AccountApi.login and saves the user and the first currency as the app does. */
    fun login(mobile: String = "60123456789", password: String = "secret1"): UserCover {
        val user = api().login(LoginParams(mobile, password)).blockingFirst().data!!
        save(user)
        return user
    }

    /** A fresh user (for tests that change state), registered through AccountApi.register. */
    fun newUser(password: String = "secret1"): Pair<String, UserCover> {
        val mobile = "601" + (10000000 + (Math.random() * 89999999).toInt())
        val user = api().register(RegisterParams(fullName = "Test $mobile", email = "$mobile@t.test", password = password,
            confirmPassword = password, countryCode = "60", phoneNumber = mobile)).blockingFirst().data!!
        save(user)
        return mobile to user
    }

    private fun save(user: UserCover) {
        val master = api().getMasterData().blockingFirst().data!!
        sessionManager.sharedPreference.put(GsonProvider.getGson().toJson(master), "MASTER_DATA_COVER")
        sessionManager.sharedPreference.put(GsonProvider.getGson().toJson(master.currencyList!!.first()), "CURRENCY")
        sessionManager.saveUserInfo(user)
    }

    fun texts(view: View): List<String> = app.start.Screens.texts(view)

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** MainActivity, set up and idle for a moment so its first fragment and requests have run. */
    fun startMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil(1500) { false }
        return main
    }

    /** Opens the Setting tab of MainActivity and returns its fragment. */
    fun settings(main: MainActivity): SettingFragment {
        main.findViewById<View>(R.id.settingLayout).performClick()
        check(idleUntil { main.supportFragmentManager.fragments.any { it is SettingFragment && it.view != null } }) { "no Setting tab" }
        return main.supportFragmentManager.fragments.first { it is SettingFragment } as SettingFragment
    }

    /** Clicks a view and returns the next screen the app starts, or null. */
    fun clickForIntent(from: Activity, view: View, timeoutMs: Long = 5000): Intent? {
        view.performClick()
        var next: Intent? = null
        idleUntil(timeoutMs) { next = shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next
    }

    /** Starts the activity an Intent names, as the system would. */
    fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Clicks the view showing this text (or its nearest clickable parent). */
    fun clickText(root: View, text: String) {
        var v: View? = find(root) { it is TextView && it.text?.toString() == text } ?: error("no view shows '$text'")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        (v ?: error("nothing clickable around '$text'")).performClick()
    }

    fun find(view: View, pred: (View) -> Boolean): View? {
        if (pred(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), pred)?.let { return it }
        return null
    }

    /** The dialog fragment of this type shown in the fragment manager, if any. */
    inline fun <reified T : DialogFragment> dialog(fm: FragmentManager): T? = fm.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }
}
