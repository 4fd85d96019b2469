package tracking

import android.util.Log
import com.appsflyer.AppsFlyerConversionListener

/**
 * Conversion callbacks of the AppsFlyer SDK. The app takes no action on them; each is logged.
 */
class AppsFlyerListener : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        Log.d(TAG, "onConversionDataSuccess: $data")
    }

    override fun onConversionDataFail(error: String?) {
        Log.d(TAG, "onConversionDataFail: $error")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        Log.d(TAG, "onAppOpenAttribution: $data")
    }

    override fun onAttributionFailure(error: String?) {
        Log.d(TAG, "onAttributionFailure: $error")
    }

    private companion object {
        const val TAG = "AppsFlyer"
    }
}
