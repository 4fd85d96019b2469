/*
 * Parses a Firebase-provided JSON string into a RemoteConfigModel, applies it to ApiClient and
 * returns it. Blank input throws before any parsing.
 */
package app.remoteconfig

import app.network2.ApiClient
import app.util.DebugUtils
import com.evneren.master4d.server.remote_config.RemoteConfigModel
import com.google.gson.Gson
import java.util.concurrent.Callable

class FirebaseConfigLoader(val configJson: String) : Callable<RemoteConfigModel> {
    override fun call(): RemoteConfigModel {
        // isBlank also rejects input made only of whitespace, so Gson never receives it.
        if (configJson.isBlank()) {
            throw Exception("Firebase config is blank")
        }

        val gson = Gson()
        val config = gson.fromJson(configJson, RemoteConfigModel::class.java)

        ApiClient.updateRemoteConfig(config)
        DebugUtils.logWithCaller("Remote Config: Config Parsed Successfully", null, configJson)
        return config
    }
}
