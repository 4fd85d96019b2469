package errortracker.upload

import app.memberreport.ProviderConsumer
import app.handlers.ErrorConsumer
import app.navigation.AppUtils
import app.network.HttpLogger

import com.evneren.errortracker.ErrorLog
import com.evneren.errortracker.RequestInfo
import com.evneren.errortracker.TrackerConfig
import com.google.gson.GsonBuilder

import java.util.HashMap

import okhttp3.OkHttpClient
import okhttp3.internal.Util
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Internal object for uploading error logs to the server.
 * This is internal and not exposed to library consumers.
 */
internal object ErrorLogUploader {
    lateinit var config: TrackerConfig
    var debugEnabled = false
    /**
     * Written by RequestLoggingInterceptor and keyed by its tag.
     */
    val requestInfos: HashMap<String, RequestInfo> = hashMapOf()

    /**
     * Sends list[i] and relies on the callback to continue at i + 1. An index past the end, or an
     * empty list, ends the chain.
     */
    fun sendFrom(i: Int, list: ArrayList<ErrorLog>) {
        if (i >= list.size) return
        val errorLog = list[i]
        val callback = ErrorLogSendCallback(errorLog, i, list)
        // If NetworkConfig is not ready, the chain stops here and later logs stay unsent.
        if (!NetworkConfig.initialized) {
            AppUtils.logWtf("NetworkManager is not initialized. Call init() first.")
            return
        }

        // A new client and service are built for every log sent.
        val retrofitBuilder = jg.e0_2.b_2()
        retrofitBuilder.a("${NetworkConfig.apiEndpoint}/")
        val gsonBuilder = GsonBuilder()
        gsonBuilder.c()
        val gson = gsonBuilder.create()
        retrofitBuilder.c.add(kg.a_2(gson))
        retrofitBuilder.d.add(xd.f_2())

        val httpClient = OkHttpClient().newBuilder()
        httpClient.a(AuthHeaderInterceptor())

        val loggingInterceptor = HttpLoggingInterceptor(HttpLogger(2))
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Authorization carries the Basic credential, so it is hidden from the body-level log.
        loggingInterceptor.redactHeader("Authorization")
        httpClient.a(loggingInterceptor)

        httpClient.f = false
        httpClient.v = Util.b(60L)
        httpClient.x = Util.b(60L)
        httpClient.w = Util.b(60L)
        retrofitBuilder.a = OkHttpClient(httpClient)

        val call = retrofitBuilder.b()
            .b(NetworkConfig.ErrorLogService::class.java)
            .sendLog(errorLog)
        val scheduler = xe.a_2.b
        pe.n_2(call)
            .j(scheduler)
            .g(scheduler)
            .h(
                ProviderConsumer(callback),
                ErrorConsumer(callback, 4),
                ke.a_2.c
            )
    }
}
