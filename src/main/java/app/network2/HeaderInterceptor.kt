/*
 * Adds the same content, auth, language and currency headers to every outgoing request, reading
 * the token and settings from the session on each call, then passes the rebuilt request on.
 */
package app.network2

import app.util.FormatUtils

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // 1. Get the Builder directly from the request
        val requestBuilder = originalRequest.newBuilder()
        // 2. Get the token synchronously

        val token = ApiClient.sessionManager.getUserInfo()?.accessToken.orEmpty()

        // 3. Add your headers
        requestBuilder.run {
            // addHeader appends, so a header the service already set is sent twice; with no user
            // info the token is empty and "Bearer " is sent.
            addHeader("Content-Type", "application/x-www-form-urlencoded")
            addHeader("Accept", "application/json")
            addHeader("Authorization", "Bearer $token")
            addHeader("lang", ApiClient.sessionManager.getLanguage())
            addHeader("cur", FormatUtils.orDefault(ApiClient.sessionManager.getCurrency()?.currency, "MYR"))
            method(originalRequest.method, originalRequest.body)
        }

        // 4. Continue the chain
        return requestBuilder.build().let { request ->
            chain.proceed(request)
        }
    }
}
