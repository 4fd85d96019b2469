package errortracker.upload

import com.evneren.errortracker.ErrorLog
import com.evneren.errortracker.RootResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Internal configuration holder for network service setup.
 * This is internal and not exposed to library consumers.
 */
internal object NetworkConfig {
    lateinit var apiEndpoint: String
    lateinit var credential: String
    var debugEnabled = false
    /**
     * Checked before any upload. apiEndpoint and credential must be set first, since reading an
     * unset lateinit throws.
     */
    var initialized = false

    /**
     * Retrofit service interface for error log operations.
     */
    interface ErrorLogService {
        @POST("log.php")
        fun sendLog(
            @Body errorLog: ErrorLog
        ): io.reactivex.rxjava3.core.Observable<RootResponse>
    }
}
