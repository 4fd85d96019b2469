package app.config

import com.evneren.master4d.server.remote_config.RemoteConfigModel

/** The remote config last applied at start-up (ReportDateCallback.apply stores it). */
object ConfigCache {
    @Volatile
    var current: RemoteConfigModel? = null
        private set

    fun update(config: RemoteConfigModel) {
        current = config
    }
}
