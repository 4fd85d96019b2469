package app.network

import android.util.Base64
import android.util.JsonReader
import app.json.JsonText
import app.logging.LogWriter
import app.util.DebugUtils as DebugLog
import com.google.gson.GsonBuilder
import java.io.IOException
import okhttp3.logging.HttpLoggingInterceptor

/**
 * HTTP logging interceptor logger
 * Handles logging of HTTP request/response data with JSON formatting
 */
class HttpLogger(@JvmField val level: Int) : d2.j_2.e_2, io.reactivex.rxjava3.functions.Consumer<Any?>, HttpLoggingInterceptor.Logger, tb.a_2.a_3<Any> {

    /**
     * Reads an object with baseAddress, size, name and uuid.
     * Bit 1 of readFlags marks baseAddress as read, bit 2 marks size as read.
     */
    @Throws(IOException::class)
    override fun a(reader: JsonReader): Any {
        // Bit 1 of readFlags marks baseAddress as read and bit 2 marks size. A tracked flag is
        // needed because 0 is a valid value and cannot show absence.
        reader.beginObject()
        var name: String? = null
        var uuid: String? = null
        var baseAddress = 0L
        var size = 0L
        var readFlags = 0
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> {
                    name = reader.nextString()
                    // A null name fails here at once rather than being reported later as missing.
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "size" -> {
                    size = reader.nextLong()
                    readFlags = readFlags or 2
                }
                "uuid" -> {
                    // uuid arrives Base64 encoded without line wraps. The decoded bytes become a
                    // string using charset sb.e1_2.a.
                    val bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                    uuid = String(bytes, sb.e1_2.a)
                }
                "baseAddress" -> {
                    baseAddress = reader.nextLong()
                    readFlags = readFlags or 1
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Succeeds only when both bits are set (1 or 2 = 3) and a name was read. uuid is optional
        // and stays null when absent.
        if (readFlags == 3 && name != null) {
            return sb.n0_2(baseAddress, size, name, uuid)
        }
        // Every missing property is listed. For example, with only name read the message is
        // "Missing required properties: baseAddress size".
        val missing = StringBuilder()
        if ((readFlags and 1) == 0) {
            missing.append(" baseAddress")
        }
        if ((readFlags and 2) == 0) {
            missing.append(" size")
        }
        if (name == null) {
            missing.append(" name")
        }
        throw IllegalStateException(prefixed("Missing required properties:", missing))
    }

    override fun accept(t: Any?) {
        // The emitted value carries no data.
        t as Unit
    }

    override fun b(listener: d2.j_2.d_2, transition: d2.j_2) {
        listener.onNext(transition)
    }

    override fun log(message: String) {
        // Level 2 writes through LogWriter. Every other level goes to DebugLog with priority 1.
        when(level) {
            2 -> {
                try {
                    // Text passing this check on "{" or "[" is reparsed and pretty-printed. If
                    // parsing fails, the raw message is logged instead.
                    if (kotlin.text.m_2.l(message, "{", false) || kotlin.text.m_2.l(message, "[", false)) {
                        val jsonObject = GsonBuilder().setPrettyPrinting().create()
                        val json = JsonText.parse(message)
                        LogWriter.write(jsonObject.toJson(json), "okhttp", 9, false)
                    }else {
                        LogWriter.write(message, "okhttp", 9, false)
                    }
                }catch (e: Exception) {
                    LogWriter.write(message, "okhttp", 9, false)
                }
                return
            }
        }
        try {
            if (kotlin.text.m_2.l(message, "{", false) || kotlin.text.m_2.l(message, "[", false)) {
                val jsonObject = GsonBuilder().setPrettyPrinting().create()
                val json = JsonText.parse(message)
                DebugLog.log(null, "okhttp", 1, jsonObject.toJson(json))
            }else {
                DebugLog.log(null, "okhttp", 1, message)
            }
        }catch (e: Exception) {
            DebugLog.log(null, "okhttp", 1, message)
        }
    }

    companion object {
        @JvmStatic
        fun concat(first: String?, second: String?, third: String?): String {
            // A null argument contributes the text "null" rather than failing.
            return first + second + third
        }

        @JvmStatic
        fun prefixed(prefix: String, builder: StringBuilder?): String {
            // The builder's contents follow the prefix directly. A null builder appends the text
            // "null".
            return StringBuilder(prefix).append(builder as Any?).toString()
        }
    }
}
