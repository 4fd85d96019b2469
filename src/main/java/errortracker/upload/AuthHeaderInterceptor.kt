/*
 * Adds form content-type, JSON accept and Basic authorization headers to each request it
 * intercepts, then forwards the request with its original method and body.
 */
package errortracker.upload

import okhttp3.Interceptor
import okhttp3.Response

internal class AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded")
        requestBuilder.addHeader("Accept", "application/json")
        // NetworkConfig.credential is lateinit, so a request made before it is set throws here.
        requestBuilder.addHeader("Authorization", "Basic ${NetworkConfig.credential}")
        requestBuilder.method(original.method, original.body)
        return chain.proceed(requestBuilder.build())
    }
}
