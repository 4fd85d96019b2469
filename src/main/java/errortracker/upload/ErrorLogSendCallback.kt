/*
 * Handles the outcome of one upload started by ErrorLogUploader.sendFrom. On success it removes
 * that log from the stored queue and starts the next index of the same list, so logs go out one
 * after another. On failure nothing further is sent.
 */
package errortracker.upload

import app.navigation.AppUtils

import com.evneren.errortracker.ErrorLog
import com.google.gson.Gson

/**
 * retryCount holds the list index that sendFrom used for this log.
 */
internal class ErrorLogSendCallback(
    private val errorLog: ErrorLog,
    private val retryCount: Int,
    private val errorLogs: ArrayList<ErrorLog>
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        logWtf(
            errorLog.errorMessage + "[$retryCount]", "tracker_dev", showLog = true)
        if (isSuccess) {
            if (!ErrorLogStorage.initialized) {
                logWtf("StorageManager is not initialized. Call init() first.")
            } else {
                val editor = ErrorLogStorage.prefs.edit()
                // Drops every stored entry equal to errorLog and rewrites the list under the key
                // that ErrorLogStorage reads.
                val remainingLogs = ErrorLogStorage.loadErrorLogs().filter { it != errorLog }
                editor.putString("error_log_list", Gson().toJson(remainingLogs))
                logWtf("Removed $errorLog from error list", showLog = ErrorLogStorage.showLog)
                editor.apply()
            }
            logWtf("Error log sent and removed: $errorLog", showLog = ErrorLogUploader.config.showLog)
            // Runs even when storage was not initialized; after index 2 of a 3-item list,
            // sendFrom(3) returns at once.
            ErrorLogUploader.sendFrom(retryCount + 1, errorLogs)
        } else {
            logWtf("Error log failed to send: $errorLog", showLog = ErrorLogUploader.config.showLog)
        }
    }
}
