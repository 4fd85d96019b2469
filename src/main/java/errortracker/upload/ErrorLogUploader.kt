/*
 * Uploads stored error logs one at a time, each as a JSON POST. sendFrom sends the entry at an
 * index on an io thread, retries one failed send once after a delay, and hands the outcome to an
 * ErrorLogSendCallback. On success that callback calls sendFrom with the next index, so a list is
 * walked in order until it ends or a send fails. NetworkConfig must be initialized first. The same
 * object holds the tracker config that the callback reads and the request map that
 * RequestLoggingInterceptor fills.
 */
package errortracker.upload

import app.memberreport.ProviderConsumer
import app.navigation.AppUtils
import app.network.HttpLogger

import com.evneren.errortracker.ErrorLog
import com.evneren.errortracker.RequestInfo
import com.evneren.errortracker.TrackerConfig
import com.google.gson.GsonBuilder

import java.util.HashMap

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Internal object for uploading error logs to the server.
 * This is internal and not exposed to library consumers.
 */
internal object ErrorLogUploader {
    /**
     * lateinit: the callback reads config.showLog, so it must be set before any upload completes.
     */
    lateinit var config: TrackerConfig
    var debugEnabled = false
    var initialized = false
    /**
     * Written by RequestLoggingInterceptor under a lock on this map, one entry per tag.
     */
    val requestInfos: HashMap<String, RequestInfo> = hashMapOf()

    fun sendFrom(i: Int, list: ArrayList<ErrorLog>) {
        // The recursion stops here: for a 3-item list, sendFrom(3) returns, and an empty list
        // sends nothing.
        if (i >= list.size) return
        val errorLog = list[i]
        // The callback is built before the init check; if NetworkConfig is not ready it is never
        // invoked, so the chain stops.
        val callback = ErrorLogSendCallback(errorLog, i, list)
        if (!NetworkConfig.initialized) {
            logWtf("NetworkManager is not initialized. Call init() first.")
            return
        }

        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl("${NetworkConfig.apiEndpoint}/")
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setLenient()
        val gson = gsonBuilder.create()
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())

        val httpClient = OkHttpClient().newBuilder()
        // Application interceptors run in the order added, so the logging interceptor sees the
        // auth headers, hence the redaction below.
        httpClient.addInterceptor(AuthHeaderInterceptor())

        val loggingInterceptor = HttpLoggingInterceptor(HttpLogger(2))
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        loggingInterceptor.redactHeader("Authorization")
        httpClient.addInterceptor(loggingInterceptor)

        // OkHttp's silent retries are off, so a failed send is retried only by retryWhen.
        httpClient.retryOnConnectionFailure(false)
        httpClient.connectTimeout(60L, TimeUnit.SECONDS)
        httpClient.writeTimeout(60L, TimeUnit.SECONDS)
        httpClient.readTimeout(60L, TimeUnit.SECONDS)
        retrofitBuilder.client(httpClient.build())

        val call = retrofitBuilder.build()
            .create(NetworkConfig.ErrorLogService::class.java)
            .sendLog(errorLog)
        // Both the send and the callback run on the io scheduler, so the next sendFrom starts from
        // that thread.
        val scheduler = Schedulers.io()
        // A failed send is retried after the back-off of RetryWithBackoff.
        call.retryWhen { RetryWithBackoff.apply(it) as Observable<*> }
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .subscribe(
                { ProviderConsumer(callback).accept(it) },
                { callback(false) }
            )
    }
}
