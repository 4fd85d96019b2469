package app.network2

import app.helpers.SessionManager
import app.network.HttpLogger
import app.util.asMutableLiveData
import app.util.logWithCaller

import calladapter.ServiceCallAdapterFactory

import com.evneren.master4d.common.model.NumAdapter
import com.evneren.master4d.server.remote_config.RemoteConfigModel
import com.google.gson.GsonBuilder
import com.google.gson.d_2

import errortracker.upload.RequestLoggingInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import io.reactivex.rxjava3.subjects.BehaviorSubject as a_2

/**
 * Process-wide object. Koin injects sessionManager, which HeaderInterceptor reads on every
 * request.
 */
internal object ApiClient : KoinComponent {

    val sessionManager: SessionManager by inject()

    val baseUrl: a_2<String> = "https://api.example/".asMutableLiveData()
    val apiVersion: a_2<String> = "v1.0.0".asMutableLiveData()

    fun createService(
        serviceClass: Class<*>,
        uniqueTag: String,
        readTimeOut: Long
    ): Any {

        val retrofit = Retrofit.Builder()
            .baseUrl("${baseUrl.value}api/${apiVersion.value}/")

            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().apply {
                        b(NumAdapter())
                        c()
                        k = d_2.e
                    }.create()
                )
            )
            .addCallAdapterFactory(ServiceCallAdapterFactory())
            .client(
                OkHttpClient().newBuilder().run {
                    // Interceptors run in order, so only the HTTP logger sees the headers that
                    // HeaderInterceptor adds. redactHeader keeps the token out of its output.
                    addInterceptor(
                        RequestLoggingInterceptor(
                            identifyKey = uniqueTag,
                        )
                    )
                    addInterceptor(HeaderInterceptor())
                    addInterceptor(HttpLoggingInterceptor(HttpLogger()).apply {
                        level = HttpLoggingInterceptor.Level.BODY
                        redactHeader("Authorization")
                    })
                    // 2. Set Timeouts directly on the Builder
                    connectTimeout(readTimeOut, TimeUnit.SECONDS) // Connect Timeout
                    // readTimeOut is in seconds and applies to connect, read and write alike.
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

    /**
     * Protocol and domain are joined with no separator, and the result must end in "/" for "api/"
     * to join correctly. A null field becomes the text "null".
     */
    fun updateRemoteConfig(model: RemoteConfigModel) {
        logWithCaller("model:", data = model)
        baseUrl.onNext("${model.protocols?.normal}${model.domain?.normal}")
        apiVersion.onNext(model.apiVersion?.normal.toString())
    }
}
