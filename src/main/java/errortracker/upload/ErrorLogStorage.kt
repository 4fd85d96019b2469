/*
 * Reads the persisted error-log queue, a JSON array kept in SharedPreferences under one key;
 * ErrorLogSendCallback rewrites that key after each successful upload.
 */
package errortracker.upload

import android.content.SharedPreferences

import app.navigation.AppUtils

import com.evneren.errortracker.ErrorLog
import com.google.gson.Gson

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

internal object ErrorLogStorage {
    lateinit var prefs: SharedPreferences
    var showLog = false
    var initialized = false

    /**
     * Returns an empty list when the store is not initialized or the key is missing or empty.
     */
    fun loadErrorLogs(): ArrayList<ErrorLog> {
        if (!initialized) {
            logWtf("StorageManager is not initialized. Call init() first.")
            return ArrayList()
        }
        var logList = ArrayList<ErrorLog>()
        val logListJson = prefs.getString("error_log_list", "")
        if (!logListJson.isNullOrEmpty()) {
            // The TypeToken keeps the ArrayList<ErrorLog> element type, which a plain class
            // literal would lose to erasure.
            val type: Type = object : TypeToken<ArrayList<ErrorLog>>() {}.type
            logList = Gson().fromJson(logListJson, type)
        }
        logWtf(
            "Loaded error list: $logList",
            showLog = showLog
        )
        return logList
    }
}
