package app.helpers

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.evneren.master4d.common.data.AppsFlyerData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Sends in-app events to AppsFlyer. Callers read the user and currency for the event values from
 * sessionManager.
 */
class AppsFlyerManager : KoinComponent {

    val sessionManager: SessionManager by inject()
    private val context: Context by inject()

    fun logEvent(data: AppsFlyerData) {
        AppsFlyerLib.getInstance().logEvent(context, data.eventName, data.eventParameter)
    }

    fun trackEvent(data: AppsFlyerData) = logEvent(data)
}
