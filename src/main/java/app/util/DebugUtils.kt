/*
 * Debug logging and activity launch helpers. logWithCaller builds one Log.d line from an optional
 * caller location, the message and the extra, and its flag bits swap in a default message and tag.
 * The other log entry points only forward to it with set flags. Both activity helpers go through
 * the Context extension, which creates an explicit Intent for the class, lets the optional
 * callback fill it, then starts it.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity

object DebugUtils {
    // Bits 1 and 2 of flags replace the message and the tag with their defaults; bit 4 adds the caller's location.
    @JvmStatic
    fun logWithCaller(

        message: String?, logTag: String?, flags: Int, extra: Any?
    ) {

        var message = message
        var logTag = logTag
        if (flags and 1 != 0) {
            message = ""
        }
        if (flags and 2 != 0) {
            logTag = "logit"
        }
        val withCaller = flags and 4 != 0
        var callerInfo = ""

        val stackTrace = Thread.currentThread().stackTrace


        // Frame 4 is a fixed depth, so the reported location shifts with each forwarding method,
        // such as log() or e(), that sits between the real caller and here.
        val caller = stackTrace[4]
        if (withCaller) {
            val fileName = caller.fileName
            val methodName = caller.methodName
            val lineNumber = caller.lineNumber
            callerInfo = "[$fileName:$methodName:$lineNumber]"
        }


        // With flags 6 and message "error :", the line reads "[File.kt:method:N] error : <extra>"
        // under the tag logit. Without bit 4 the line starts with a space.
        Log.d(logTag, "$callerInfo $message $extra")


    }

    /** The short forms callers use: a title and one value, passed as msg, extra or message. */
    @JvmStatic
    fun logWithCaller(title: String? = null, msg: Any? = null, extra: Any? = null, message: Any? = null) =
        logWithCaller(title, null, 6, msg ?: extra ?: message)

    @JvmStatic
    fun log(message: String?, logTag: String?, flags: Int, extra: Any?) = logWithCaller(message, logTag, flags, extra)

    @JvmStatic
    fun e(error: Throwable) = logWithCaller("error :", null, 6, error)

    @JvmStatic
    @JvmName("startActivityFrom")
    fun <T : AppCompatActivity> startActivity(context: Context, activityClass: Class<T>, intentAction: ((Intent) -> Unit)?) =
        context.startActivity(activityClass, intentAction)

    @JvmStatic
    fun <T : AppCompatActivity> openActivity(context: Context, activityClass: Class<T>, intentAction: ((Intent) -> Unit)?) =
        context.startActivity(activityClass, intentAction)

    @JvmStatic
    fun <T : AppCompatActivity> Context.startActivity(
        activityClass: Class<T>, intentAction: ((Intent) -> Unit)?
    ) {
        val intent = Intent(this, activityClass)
        // The callback runs before startActivity, so any extras or flags it sets reach the
        // launched activity.
        intentAction?.invoke(intent)
        this.startActivity(intent)
    }
}
