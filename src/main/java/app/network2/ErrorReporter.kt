/*
 * Turns an error and optional request details into an ErrorLog stamped with package, app version,
 * OS level, device and time. It prepends that entry to the list saved in ErrorLogStorage, then
 * reloads the list and passes it to ErrorLogUploader.sendFrom starting at 0. Nothing is stored or
 * sent unless ErrorLogUploader is initialized, while an uninitialized storage only skips the save.
 */
package app.network2

import android.content.Context
import android.os.Build

import app.helpers.DisplayHelper
import app.helpers.SessionManager

import com.evneren.errortracker.ErrorLog
import com.evneren.errortracker.ErrorModel
import com.evneren.errortracker.RequestInfo
import com.google.gson.Gson

import errortracker.upload.ErrorLogStorage
import errortracker.upload.ErrorLogUploader

import errortracker.upload.logWtf

class ErrorReporter(
    val context: Context,
    val sessionManager: SessionManager,
    val deviceManager: DisplayHelper,
) {
    fun report(
        errorCode: String?,
        errorMessage: String?,
        errorResponse: String? = null,
        screenName: String?,
        info: RequestInfo? = null,
    ) {
        // Null inputs become empty strings, and an explicit errorResponse takes priority over
        // info.response.
        val model = ErrorModel(
            apiUrl = info?.url.orEmpty(),
            apiMethod = info?.method.orEmpty(),
            apiParam = info?.param.orEmpty(),
            errorCode = errorCode.orEmpty(),
            errorMessage = errorMessage.orEmpty(),
            errorResponse = errorResponse ?: info?.response.orEmpty(),
            screenName = screenName.orEmpty()
        )

        if (!ErrorLogUploader.initialized) {
            logWtf("ErrorManager is not initialized. Call init() first.")
            return
        }

        val log = ErrorLog(
            ErrorLogUploader.config.packageId,
            ErrorLogUploader.config.appVersion,
            model.apiUrl,
            model.apiMethod,
            model.apiParam,
            model.errorCode,
            model.errorMessage,
            model.errorResponse,
            model.screenName,
            "android",
            Build.VERSION.SDK_INT.toString(),
            "${Build.MANUFACTURER} ${Build.MODEL}",
            System.currentTimeMillis().toString(),
        )

        // Store the new entry first in the saved list
        if (!ErrorLogStorage.initialized) {
            logWtf("StorageManager is not initialized. Call init() first.")
        } else {
            val editor = ErrorLogStorage.prefs.edit()
            val storedList = ErrorLogStorage.loadErrorLogs()
            // Index 0 keeps the list newest first; the whole list is rewritten as JSON under
            // "error_log_list", and apply saves it asynchronously.
            storedList.add(0, log)
            editor.putString("error_log_list", Gson().toJson(storedList))
            logWtf("Stored $log into error list", showLog = ErrorLogStorage.showLog)
            editor.apply()
        }

        // Reading back from storage means the upload includes earlier saved entries as well as
        // this one, when the save ran.
        val logList = ErrorLogStorage.loadErrorLogs()

        if (logList.isNotEmpty()) {
            ErrorLogUploader.sendFrom(0, logList)
        }

    }
}
