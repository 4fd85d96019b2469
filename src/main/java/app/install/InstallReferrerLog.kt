/*
 * Logs under the tag InstallReferrerClient only when Log.isLoggable allows the level, 5 for
 * warnings and 2 for verbose. reportSetupFinished writes its warning first and then passes the
 * response code to the listener.
 */
package app.install

import android.util.Log
import sd.d_2

object InstallReferrerLog {

    @JvmStatic
    fun reportSetupFinished(
        strMess: String,
        responseCode: Int,
        stateListener: d_2
    ) {
        logWarning(strMess)
        stateListener.onGetAppsReferrerSetupFinished(responseCode)
    }

    @JvmStatic
    fun logWarning(strMess: String) {
        if (Log.isLoggable("InstallReferrerClient", 5)) {
            Log.w("InstallReferrerClient", strMess)
        }

    }

    @JvmStatic
    fun logVerbose(strMess: String) {
        if (Log.isLoggable("InstallReferrerClient", 2)) {
            Log.v("InstallReferrerClient", strMess)
        }

    }
}
