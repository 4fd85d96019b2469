/*
 * Acts as an RxJava error-mapping Function. On any error it logs the message, when there is one,
 * and switches to Firebase Remote Config. The return value is a Single that fetches and activates
 * Firebase values and then passes the resulting Boolean through ConfigTaskHandler. The declared
 * type is Any, so callers must treat the result as a Single.
 */
package app.remoteconfig

import app.tasks.ConfigTaskHandler
import app.util.DebugUtils
import io.reactivex.rxjava3.functions.Function
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.rxjava3.core.Single

object ConfigFallbackHandler : Function<Throwable, Any> {
    override fun apply(error: Throwable): Any {
        error.message?.let { DebugUtils.logWithCaller("Remote Config: AWS Failed, fallback to Firebase", null, it) }

        // Fallback to Firebase Remote Config
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // A zero minimum interval stops cached values from suppressing the fetch. The fetch gives
        // up after ten seconds.
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0L)
            .setFetchTimeoutInSeconds(10L)
            .build()
        // Settings are applied asynchronously, and the source below is built without waiting for
        // that task.
        remoteConfig.setConfigSettingsAsync(settings)
        // Single.create is cold, so fetchAndActivate starts only when the returned Single is
        // subscribed. The Task's success or failure listener completes the Single.
        val configSource = Single.create<Boolean> { emitter ->
            remoteConfig.fetchAndActivate()
                .addOnSuccessListener { emitter.onSuccess(it) }
                .addOnFailureListener { emitter.onError(it) }
        }
        return configSource.flatMap { ConfigTaskHandler(remoteConfig).apply(it) as Single<*> }
    }
}
