package app.tracker

import android.content.SharedPreferences
import com.evneren.errortracker.ErrorLog
import com.evneren.errortracker.TrackerConfig
import errortracker.upload.ErrorLogStorage
import errortracker.upload.ErrorLogUploader
import errortracker.upload.NetworkConfig

/**
 * The error tracker's three parts under the names EventHandler's set-up uses. Each only hands
 * through to the tracker's own object in errortracker.upload.
 */
internal object ErrorManager {
    var config: TrackerConfig by ErrorLogUploader::config
    var initialized: Boolean by ErrorLogUploader::initialized

    // Sends list from index i on; the uploader moves to the next entry after each answer.
    fun sendErrors(i: Int, list: ArrayList<ErrorLog>) = ErrorLogUploader.sendFrom(i, list)
}

internal object StorageManager {
    var preferences: SharedPreferences by ErrorLogStorage::prefs
    var showLog: Boolean by ErrorLogStorage::showLog
    var initialized: Boolean by ErrorLogStorage::initialized

    fun getStoredErrors(): ArrayList<ErrorLog> = ErrorLogStorage.loadErrorLogs()
}

internal object NetworkManager {
    var apiEndpoint: String by NetworkConfig::apiEndpoint
    var credential: String by NetworkConfig::credential
    var showLog: Boolean by NetworkConfig::debugEnabled
    var initialized: Boolean by NetworkConfig::initialized
}
