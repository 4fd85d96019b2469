/*
 * Reports whether the active network is available and is either Wi-Fi or mobile data.
 */
package app.helpers

import android.content.Context
import android.net.ConnectivityManager

class NetworkChecker(
    private val context: Context
) {
    fun isNetworkAvailable(): Boolean {
        // No active network gives false, as does an available network of any other type, such as
        // Ethernet.
        return when {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                    ?.let { it.isAvailable && it.type == ConnectivityManager.TYPE_WIFI } == true -> true
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                    ?.let { it.isAvailable && it.type == ConnectivityManager.TYPE_MOBILE } == true -> true
            else -> false
        }
    }
}
