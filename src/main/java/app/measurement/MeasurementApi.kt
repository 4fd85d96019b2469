/*
 * Wraps the platform measurement service in suspending calls. The status, source and trigger
 * methods suspend the caller and pass the manager fresh request options plus a
 * ResultCallbackAdapter built on the continuation. The coroutine stays suspended until that
 * continuation is resumed. The web source, web trigger and deletion methods build a request object
 * and then throw without contacting the manager.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.measurement.request.MeasurementRequestOptions
import app.measurement.request.WebSourceRequests
import app.measurement.request.WebTriggerRequests
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Representation for [MeasurementManager] features.
 */
abstract class MeasurementApi {

    /**
     * Lint's API-level checks are silenced here, so callers must ensure the measurement service
     * exists on the running platform before constructing this class.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementManagerImpl(context: Context) : MeasurementApi() {
        /**
         * Because this is assigned to a non-null type, construction throws if the service lookup
         * returns null.
         */
        val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        /**
         * The Int the caller receives is whatever value the callback adapter resumes the
         * continuation with.
         */
        suspend fun getApiStatus(): Int = suspendCancellableCoroutine { continuation ->
            manager.getMeasurementApiStatus(
                MeasurementRequestOptions(),
                ResultCallbackAdapter(continuation)
            )
        }

        /**
         * inputEvent may be null. The value resumed into the continuation is discarded, so the
         * caller only learns that the call completed.
         */
        suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerSource(
                    uri,
                    inputEvent,
                    MeasurementRequestOptions(),
                    ResultCallbackAdapter(continuation)
                )
            }
        }

        /**
         * Same suspend-and-discard pattern as registerSource, but with no input event.
         */
        suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerTrigger(
                    trigger,
                    MeasurementRequestOptions(),
                    ResultCallbackAdapter(continuation)
                )
            }
        }

        // Never reaches the manager: always ends in a NullPointerException.
        suspend fun registerWebSource(request: WebSourceParams) {
            suspendCancellableCoroutine<Any> {
                WebSourceRequests.create()
                throw NullPointerException()
            }
        }

        // Never reaches the manager: always ends in a NullPointerException.
        suspend fun registerWebTrigger(
            request: WebTriggerApi
        ) {
            suspendCancellableCoroutine<Any> {
                WebTriggerRequests.create()
                throw NullPointerException()
            }
        }

        // Never reaches the manager: always ends in a NullPointerException.
        suspend fun deleteRegistrations(
            request: WebDeleteApi
        ) {
            suspendCancellableCoroutine<Any> {
                com.google.android.gms.common.api.a_2.c()
                throw NullPointerException()
            }
        }
    }
}
