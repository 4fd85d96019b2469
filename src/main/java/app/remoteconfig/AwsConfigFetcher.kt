/*
 * Downloads the remote configuration JSON synchronously with OkHttp and parses it into a
 * RemoteConfigModel with Gson. It passes the model to ApiClient and returns it. The URL comes from
 * the system property master4d.config.url, with a default used when that property is unset. Any
 * unsuccessful status or a missing body throws.
 */
package app.remoteconfig

import app.network2.ApiClient
import app.util.DebugUtils
import com.evneren.master4d.server.remote_config.RemoteConfigModel
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.Callable

class AwsConfigFetcher : Callable<RemoteConfigModel> {
    /**
     * execute() blocks the calling thread, and Android forbids network calls on the main thread.
     */
    override fun call(): RemoteConfigModel {
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(System.getProperty("master4d.config.url", "https://config-bucket.example/config/remote_config.json"))
            .build()

        val response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            // The response is closed before throwing so that its connection is released.
            response.close()
            throw Exception("AWS fetch failed: ${response.code}")
        }
        val body = response.body?.string() ?: throw Exception("Empty response body from AWS")

        val gson = Gson()
        val config = gson.fromJson(body, RemoteConfigModel::class.java)

        // The config is applied before it is returned, so it takes effect even if the caller drops
        // the result.
        ApiClient.updateRemoteConfig(config)
        DebugUtils.logWithCaller("Remote Config: AWS Successful Retrieve", null, body)
        return config
    }
}
