/*
 * Turns a failed network call's Throwable into an ErrorInfo for the screen's result handler and a
 * report through ErrorReporter. accept first looks up the request details stored in
 * ErrorLogUploader.requestInfos under screenTag and logs the message. It then picks a branch by
 * exception type, and HTTP errors branch again on status code. Every branch except HTTP 401 both
 * reports and calls next; 401 instead clears the session, restarts at the splash screen and shows
 * a toast.
 */
package app.network

import android.content.Intent
import android.widget.Toast
import app.dispatch.ApiResultHandler
import app.network2.ErrorReporter
import app.util.DebugUtils
import com.evneren.master4d.R
import com.evneren.master4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.master4d.server.response.ErrorInfo
import com.evneren.master4d.server.response.ErrorResponse
import com.google.gson.Gson
import errortracker.upload.ErrorLogUploader
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Error handler for network operations
 * Handles different types of errors and provides user feedback
 */
class ErrorHandler(
    @JvmField val reporter: ErrorReporter,
    @JvmField val next: ApiResultHandler,
    @JvmField val screenName: String,
    @JvmField val screenTag: String
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    /**
     * The emitted value must be a Throwable; any other value fails this cast.
     */
    override fun accept(t: Any) {
        val error = t as Throwable
        val requestCallback = reporter
        val errorCallback = next
        // screenName is what report receives as screenName, while screenTag serves only as the key
        // for the stored request details.
        val requestTag = screenName
        val requestUrl = screenTag
        error.apply {
            // Holds the shared map's lock while reading; a screenTag with no entry gives null
            // info.
            val appErrorModel = synchronized(ErrorLogUploader.requestInfos) { ErrorLogUploader.requestInfos[requestUrl] }
            DebugUtils.logWithCaller("okhttp", null, 6, message)
            if (this is HttpException) {
                var errorInfo: ErrorInfo
                val response = this.response()
                // errorBody().string() consumes the body, so it is read once here and the same
                // text is reused by every report below.
                val responseBody = response?.errorBody()?.string()
                // A missing response counts as code 0, which falls through to the final else of
                // this status check.
                val errorCode = if (response != null) response.code() else 0
                if (errorCode == 400) {
                    try {
                        // A null or empty body makes fromJson return null, so reading its message
                        // throws and lands in the catch branch, which reports code -1.
                        val jsonError = Gson().fromJson(responseBody, ErrorResponse::class.java)
                        requestCallback.report(errorCode.toString(), jsonError.message.toString(),screenName = requestTag, errorResponse = responseBody.orEmpty(),info = appErrorModel)
                        errorInfo = ErrorInfo(message = jsonError.message, error = jsonError.error)
                    }catch (e: Exception) {
                        requestCallback.report(
                            (-1).toString(), e.message.toString(),screenName = requestTag, errorResponse = responseBody.orEmpty(),
                            info = appErrorModel
                        )
                        ErrorInfo(message = e.message, errorCode = -1)
                        errorInfo = ErrorInfo(errorCodeMessage = R.string.unexpected_error, errorCode = -1)
                    }
                }else if (errorCode == 401) {
                    requestCallback.sessionManager.clearPreferences()
                    val intent = Intent(requestCallback.context, CustomSplashScreenActivity::class.java)
                        .apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                    requestCallback.context.startActivity(intent)
                    Toast.makeText(requestCallback.context, requestCallback.context.getString(R.string.session_expired), Toast.LENGTH_LONG).show()
                    // Leaves the apply block early, so a 401 is neither reported nor passed to
                    // next.
                    return@apply
                } else {
                    // message() is the HTTP status text, while the ErrorInfo below carries the
                    // Throwable's own message.
                    requestCallback.report(errorCode.toString(), message(), screenName = requestTag, errorResponse = responseBody.orEmpty(),info = appErrorModel)
                    errorInfo = ErrorInfo(message = message, errorCode = errorCode)
                }
                errorCallback.invoke(errorInfo)
            } else if (this is SocketTimeoutException) {
                // SocketTimeoutException is an IOException, so it must be tested before the
                // IOException branch to get 502 rather than 504; here next runs before report, the
                // reverse of the HTTP branch.
                errorCallback.invoke(
                    ErrorInfo(
                        errorCodeMessage = R.string.timeout_error,
                        errorCode = 502
                    )
                )
                requestCallback.report(
                    502.toString(),
                    "Time out error",screenName = requestTag, errorResponse = null, info = appErrorModel)
            } else if (this is IOException) {
                errorCallback.invoke(
                    ErrorInfo(
                        errorCodeMessage = R.string.network_error,
                        errorCode = 504
                    )
                )
                requestCallback.report(
                    504.toString(),
                    "Network error",screenName = requestTag, errorResponse = null, info = appErrorModel)
            } else if (this is com.google.gson.JsonSyntaxException
                || this is com.google.gson.JsonParseException
                || this is IllegalStateException
                || this is NumberFormatException
            ) {
                // Gson parse failures and the listed runtime exceptions share code -1 and a fixed
                // message, while the report keeps the real message or an empty one.
                errorCallback.invoke(ErrorInfo(message = "parsing error", errorCode = -1))
                requestCallback.report(
                    (-1).toString(),
                    message ?: "",screenName = requestTag, errorResponse = null, info = appErrorModel)
            } else {
                // Any other Throwable passes through with code 0 and its own message.
                errorCallback.invoke(
                    ErrorInfo(
                        message = message,
                        errorCode = 0
                    )
                )
                requestCallback.report(
                    0.toString(),
                    message ?: "",screenName = requestTag, errorResponse = null, info = appErrorModel
                )
            }
        }
    }
}
