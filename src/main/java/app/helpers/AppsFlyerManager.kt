package app.helpers

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.evneren.master4d.common.data.AppsFlyerData

/**
 * Sends in-app events to AppsFlyer. Callers read the user and currency for the event values from
 * sessionManager.
 */
class AppsFlyerManager(private val context: Context, val sessionManager: SessionManager) {

    fun logEvent(data: AppsFlyerData) {
        AppsFlyerLib.getInstance().logEvent(context, data.eventName, data.eventParameter)
    }

    fun trackEvent(data: AppsFlyerData) = logEvent(data)
}
