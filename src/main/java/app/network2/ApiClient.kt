/*
 * Builds Retrofit service proxies whose base URL is made from two BehaviorSubjects holding the
 * current host and API version. Each createService call reads the subjects at that moment, so
 * updateRemoteConfig only affects services created after it runs. Every call builds its own Gson
 * converter and OkHttpClient, and HeaderInterceptor reads sessionManager from this object on each
 * request.
 */
package app.network2

import app.helpers.SessionManager
import app.network.HttpLogger
import app.util.DebugUtils

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

import com.evneren.master4d.common.model.Num
import com.evneren.master4d.common.model.NumAdapter
import com.evneren.master4d.server.remote_config.RemoteConfigModel
import com.google.gson.GsonBuilder
import com.google.gson.FieldNamingPolicy

import errortracker.upload.RequestLoggingInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import io.reactivex.rxjava3.subjects.BehaviorSubject

internal object ApiClient : KoinComponent {

    val sessionManager: SessionManager get() = getKoin().get() // read from the running Koin: a new Application starts a new one

    /**
     * The host must end with "/" because the version path is appended directly after it, and
     * Retrofit rejects base URLs without a trailing slash.
     */
    val baseUrl: BehaviorSubject<String> = BehaviorSubject.createDefault("https://api.example/")
    val apiVersion: BehaviorSubject<String> = BehaviorSubject.createDefault("v1.0.0")

    fun <T> createService(
        serviceClass: Class<T>,
        uniqueTag: String,
        readTimeOut: Long
    ): T {

        val retrofit = Retrofit.Builder()
            .baseUrl("${baseUrl.value}api/${apiVersion.value}/")

            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().apply {
                        // Num values go through NumAdapter, parsing is lenient, and a property
                        // such as userId maps to the JSON key user_id.
                        registerTypeAdapter(Num::class.java, NumAdapter())
                        setLenient()
                        setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    }.create()
                )
            )
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(
                OkHttpClient().newBuilder().run {
                    // Application interceptors run in the order added, so
                    // RequestLoggingInterceptor sees the request before HeaderInterceptor adds
                    // headers, while the body logger sees those headers with Authorization masked.
                    addInterceptor(
                        RequestLoggingInterceptor(
                            uniqueTag = uniqueTag,
                        )
                    )
                    addInterceptor(HeaderInterceptor())
                    addInterceptor(HttpLoggingInterceptor(HttpLogger(0)).apply {
                        level = HttpLoggingInterceptor.Level.BODY
                        redactHeader("Authorization")
                    })
                    // 2. Set Timeouts directly on the Builder
                    connectTimeout(readTimeOut, TimeUnit.SECONDS) // Connect Timeout
                    readTimeout(readTimeOut, TimeUnit.SECONDS) // Read Timeout
                    writeTimeout(readTimeOut, TimeUnit.SECONDS) // Write Timeout

                    // 3. Build a ONE-TIME instance to give to Retrofit
                    build()
                }
            )
            .build()


        // 2. Create the Proxy instance here
        return retrofit.create(serviceClass)
    }

    // Other names the callers use for createService.
    fun <T> create(serviceClass: Class<T>, uniqueTag: String, readTimeOut: Long): T = createService(serviceClass, uniqueTag, readTimeOut)

    fun <T> createApiService(serviceClass: Class<T>, uniqueTag: String, readTimeOut: Long): T = createService(serviceClass, uniqueTag, readTimeOut)

    /**
     * Joins protocol and domain into the new host and pushes both values; services already built
     * keep their old URL. If either part is null, the string template writes the text "null".
     */
    fun updateRemoteConfig(model: RemoteConfigModel) {
        DebugUtils.logWithCaller("model:", null, 6, model)
        baseUrl.onNext("${model.protocols?.normal}${model.domain?.normal}")
        apiVersion.onNext(model.apiVersion?.normal.toString())
    }
}
