package settings

import android.app.Activity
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

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)
}
