package app.auth

import android.app.Application
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Gives the registered user's id to the analytics SDKs (Firebase Analytics and AppsFlyer). An
 * SDK that cannot run here is skipped quietly.
 */
class UserIdTracker(private val context: Context) {
    fun setUserId(userId: String?) {
        runCatching { FirebaseAnalytics.getInstance(context).setUserId(userId) }
        runCatching { AppsFlyerLib.getInstance().setCustomerUserId(userId) }
    }
}

// The names the register dispatchers use on RegisterViewModel.
val RegisterViewModel.tracker: UserIdTracker get() = UserIdTracker(getApplication<Application>())
val RegisterViewModel.analytics: UserIdTracker get() = tracker
val RegisterViewModel.registerSuccessEvent get() = registerSuccess
