package app.remoteconfig

import app.events.ConfigAndDialogHandler
import app.tasks.ConfigTaskHandler
import app.util.DebugUtils
import com.google.android.gms.tasks.Tasks
import io.reactivex.rxjava3.functions.Function as d_2
import qe.a_2
import qe.e_2
import sc.c_2
import sc.i_2
import sc.l_2
import com.google.firebase.FirebaseApp as f_2

object ConfigFallbackHandler : d_2<Throwable, Any> {
    override fun apply(error: Throwable): Any {
        // A null message skips the log, but the Firebase fallback still runs.
        error.message?.let { DebugUtils.logWithCaller("Remote Config: AWS Failed, fallback to Firebase", null, it) }

        // Fallback to Firebase Remote Config
        val remoteConfig = f_2.onNext().b(l_2::class.java).b()
        val settingsBuilder = i_2.a_2()
        settingsBuilder.a = 60L
        settingsBuilder.b = 0L
        settingsBuilder.a = 10L
        val settings = i_2(settingsBuilder)
        // Settings are applied asynchronously on remoteConfig.b, and the source below is built
        // without waiting for that task.
        Tasks.call(remoteConfig.b, c_2(0, remoteConfig, settings))
        val configSource = a_2(ConfigAndDialogHandler(remoteConfig, 8))
        return e_2(configSource, ConfigTaskHandler(remoteConfig))
    }
}
