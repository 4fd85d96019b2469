/*
 * Records each request it sees, along with its response, as a RequestInfo under a fixed tag in
 * ErrorLogUploader.requestInfos. Request parameters are turned into a JSON string: query
 * parameters for GET, form fields or a re-serialized JSON body otherwise. The response body is
 * copied through a peeked source, so the returned response can still be read by the caller.
 */
package errortracker.upload

import app.navigation.AppUtils

import com.evneren.errortracker.RequestInfo
import com.google.gson.Gson

import okio.Buffer

import java.io.EOFException

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody

internal class RequestLoggingInterceptor(private val uniqueTag: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val method = request.method

        val params = if (method == "GET") {
            // A name with one value maps to a string, a repeated one to a list: ?a=1&a=2&b=3 gives
            // {"a":["1","2"],"b":"3"}.
            val queryParams = url.queryParameterNames.associateWith { name ->
                url.queryParameterValues(name).let {
                    if (it.size == 1) it[0] else it
                }
            }
            Gson().toJson(queryParams)
        } else {
            val body = request.body
            when (body) {
                is FormBody -> {
                    val params = mutableMapOf<String, String>()
                    // A repeated field name keeps its last value: a=1&a=2 gives {"a":"2"}.
                    for (i in 0 until body.size) {
                        params[body.name(i)] = body.value(i)
                    }
                    Gson().toJson(params)
                }

                else -> {
                    if (body != null) {
                        try {
                            val buffer = Buffer()
                            body.writeTo(buffer)
                            var jsonBody = buffer.readUtf8()
                            // Parsing as a Map normalizes the JSON, and Gson reads numbers as
                            // doubles, so {"n": 1} becomes {"n":1.0}. A body that is not a JSON
                            // object ends in the catch and yields "{}".
                            val parsed = Gson().fromJson(jsonBody, Map::class.java)
                            if (parsed != null) {
                                jsonBody = Gson().toJson(parsed)
                            }
                            jsonBody
                        } catch (e: Exception) {
                            "{}"
                        }
                    } else "{}"
                }
            }
        }

        val proceed = chain.proceed(request)

        // peek() reads without consuming, so the body stays intact for whoever reads the returned
        // response.
        val source = proceed.body!!.source().peek()
        val buffer = Buffer()
        // Buffers the whole body first, so the loop below copies exactly the buffered byte count.
        source.request(Long.MAX_VALUE)
        var remaining = minOf(Long.MAX_VALUE, source.buffer.size)
        while (remaining > 0) {
            val read = source.read(buffer, remaining)
            if (read == -1L) throw EOFException()
            remaining -= read
        }
        val responseBodyClone = buffer.asResponseBody(
            proceed.body!!.contentType(), buffer.size
        )
        logWtf("Request URL: $url, \nMethod: $method, \nParams: $params, \nResponses: $responseBodyClone")
        val requestInfo = RequestInfo(
            url.toString(),
            method,
            params,
            responseBodyClone.string()
        )
        // Each tag keeps only its latest request, and the lock guards the shared map against
        // concurrent calls.
        synchronized(ErrorLogUploader.requestInfos) {
            ErrorLogUploader.requestInfos[uniqueTag] = requestInfo
        }

        return proceed
    }
}
