/*
 * Logs OkHttp logging-interceptor lines under the okhttp tag and pretty-prints any line that
 * parses as JSON. level 2 writes straight to Log.d, and every other level goes through
 * DebugUtils.logWithCaller. The class also serves as an Rx consumer that only accepts Unit
 * emissions.
 */
package app.network

import android.util.Log
import app.util.DebugUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.logging.HttpLoggingInterceptor

/**
 * HTTP logging interceptor logger
 * Handles logging of HTTP request/response data with JSON formatting
 */
class HttpLogger(@JvmField val level: Int) : io.reactivex.rxjava3.functions.Consumer<Any>, HttpLoggingInterceptor.Logger {

    /**
     * Any value other than Unit fails the cast with ClassCastException.
     */
    override fun accept(t: Any) {
        // The emitted value carries no data.
        t as Unit
    }

    override fun log(message: String) {
        when(level) {
            2 -> {
                try {
                    // Only lines starting with { or [ are tried as JSON; a parse failure falls
                    // back to logging the raw line in the catch.
                    if (message.startsWith("{") || message.startsWith("[")) {
                        val jsonObject = GsonBuilder().setPrettyPrinting().create()
                        val json = JsonParser.parseString(message)
                        Log.d("okhttp", jsonObject.toJson(json))
                    }else {
                        Log.d("okhttp", message)
                    }
                }catch (e: Exception) {
                    Log.d("okhttp", message)
                }
                return
            }
        }
        try {
            if (message.startsWith("{") || message.startsWith("[")) {
                val jsonObject = GsonBuilder().setPrettyPrinting().create()
                val json = JsonParser.parseString(message)
                DebugUtils.logWithCaller(null, "okhttp", 1, jsonObject.toJson(json))
            }else {
                DebugUtils.logWithCaller(null, "okhttp", 1, message)
            }
        }catch (e: Exception) {
            DebugUtils.logWithCaller(null, "okhttp", 1, message)
        }
    }

    companion object {
        @JvmStatic
        fun concat(first: String?, second: String?, third: String?): String {
            // Kotlin string concatenation turns a null part into the text null, so concat(null,
            // "a", "b") gives "nullab".
            return first + second + third
        }

        @JvmStatic
        fun prefixed(prefix: String, builder: StringBuilder?): String {
            // A null builder is appended as the text null, so prefixed("x", null) gives "xnull".
            return StringBuilder(prefix).append(builder as Any?).toString()
        }
    }
}
