package app.network

import android.content.Intent
import android.util.SparseArray
import android.widget.Toast
import app.dispatch.ApiResultHandler
import app.reporting.ViewFinder
import app.network2.ErrorReporter
import app.util.DebugUtils as DebugLog
import com.evneren.master4d.R
import com.evneren.master4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.master4d.server.response.ErrorInfo
import com.evneren.master4d.server.response.ErrorResponse
import com.google.gson.Gson
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.Executor

/**
 * Error handler for network operations
 * Handles different types of errors and provides user feedback
 */
class ErrorHandler(
    @JvmField val requestCallback: Any?,
    @JvmField val errorCallback: Any?,
    @JvmField val requestTag: Any?,
    @JvmField val requestUrl: Any?
) : h9.b_2<Any>, io.reactivex.rxjava3.functions.Consumer<Any?> {

    override fun accept(t: Any?) {
        val error = t as Throwable
        val requestCallback = this.requestCallback as ViewFinder
        val errorCallback = this.errorCallback as ApiResultHandler
        val requestTag = this.requestTag as String
        val requestUrl = this.requestUrl as String
        error.apply {
            // Request details are looked up by URL and attached to every report.
            val appErrorModel = ErrorReporter.requests[requestUrl]
            DebugLog.log("okhttp", null, 6, message)
            if (this is jg.m_2) {
                var errorInfo: ErrorInfo
                val response = this.c
                // The body is read once here and reused for both the report and parsing.
                val responseBody = response?.c?.string()
                // Without a response the code is 0, which falls to the last branch of this check.
                val errorCode = if (response != null) response.a.d else 0
                // A 400 body is parsed as ErrorResponse. If parsing fails, the report uses code -1
                // and the user sees unexpected_error.
                if (errorCode == 400) {
                    try {
                        val jsonError = Gson().b(ErrorResponse::class.java, responseBody) as ErrorResponse
                        requestCallback.reportError(errorCode.toString(), jsonError.message.toString(),requestTag = requestTag, responseBody = responseBody.orEmpty(),requestInfo = appErrorModel)
                        errorInfo = ErrorInfo(message = jsonError.message, error = jsonError.error)
                    }catch (e: Exception) {
                        requestCallback.reportError(
                            (-1).toString(), e.message.toString(),requestTag = requestTag, responseBody = responseBody.orEmpty(),
                            requestInfo = appErrorModel
                        )
                        ErrorInfo(message = e.message, errorCode = -1)
                        errorInfo = ErrorInfo(errorCodeMessage = R.string.unexpected_error, errorCode = -1)
                    }
                }else if (errorCode == 401) {
                    // A 401 ends the session and restarts at the splash screen. It returns without
                    // invoking errorCallback, so the caller gets no ErrorInfo.
                    requestCallback.sessionManager.logout()
                    val intent = Intent(requestCallback.activityContext, CustomSplashScreenActivity::class.java)
                        .apply {
                            // NEW_TASK with CLEAR_TASK removes every existing activity, so back
                            // cannot return to signed-in screens.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                    requestCallback.activityContext.startActivity(intent)
                    Toast.makeText(requestCallback.activityContext, requestCallback.activityContext.getString(R.string.session_expired), Toast.LENGTH_LONG).show()
                    return@apply
                } else {
                    requestCallback.reportError(errorCode.toString(), b, requestTag = requestTag, responseBody = responseBody.orEmpty(),requestInfo = appErrorModel)
                    errorInfo = ErrorInfo(message = message, errorCode = errorCode)
                }
                errorCallback.invoke(errorInfo)
            } else if (this is SocketTimeoutException) {
                errorCallback.invoke(
                    ErrorInfo(
                        errorCodeMessage = R.string.timeout_error,
                        errorCode = 502
                    )
                )
                requestCallback.reportError(
                    502.toString(),
                    "Time out error",requestTag = requestTag, responseBody = null, requestInfo = appErrorModel)
            } else if (this is IOException) {
                errorCallback.invoke(
                    ErrorInfo(
                        errorCodeMessage = R.string.network_error,
                        errorCode = 504
                    )
                )
                requestCallback.reportError(
                    504.toString(),
                    "Network error",requestTag = requestTag, responseBody = null, requestInfo = appErrorModel)
            } else if (this is com.google.gson.JsonSyntaxException
                || this is com.google.gson.m_2
                || this is IllegalStateException
                || this is NumberFormatException
            ) {
                // Gson and number parsing failures become code -1 with a fixed message. The raw
                // message goes only to the report.
                errorCallback.invoke(ErrorInfo(message = "parsing error", errorCode = -1))
                requestCallback.reportError(
                    (-1).toString(),
                    message ?: "",requestTag = requestTag, responseBody = null, requestInfo = appErrorModel)
            } else {
                // Any other failure is passed on with code 0 and its own message.
                errorCallback.invoke(
                    ErrorInfo(
                        message = message,
                        errorCode = 0
                    )
                )
                requestCallback.reportError(
                    0.toString(),
                    message ?: "",requestTag = requestTag, responseBody = null, requestInfo = appErrorModel
                )
            }
        }
    }

    /**
     * The four constructor fields double as providers here. Each cast must match what was passed
     * in.
     */
    override fun get(): Any {
        val executor = (requestCallback as ze.a_2<*>).get() as Executor
        val store = (errorCallback as ze.a_2<*>).get() as m9.d_2
        val scheduler = (requestTag as k9.e_2).get() as l9.n_2
        val guard = (requestUrl as ze.a_2<*>).get() as n9.b_2
        return l9.m_2(executor, store, scheduler, guard)
    }

    constructor() : this(s.a_2<Any?, Any?>(), s.a_2<Any?, Any?>(), SparseArray<Any?>(), s.e_2<Any?>())
}
