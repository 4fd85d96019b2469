// Library code (Firebase Crashlytics: AnalyticsDeferredProxy hook-up) that was merged into CallbackDispatcher3; nothing in the app reaches it; stays out of the build.
package app.callback

import android.util.Log
import java.util.concurrent.TimeUnit

/**
 * Registers a listener on the connector the provider hands over: first under the "clx" origin,
 * then under "crash" if that returns null. When either gives a handle, a receiver and an origin
 * logger wrapping the event logger are set on both the listener and the owner. The items already
 * in the owner's list c are passed to the receiver first.
 */
class CallbackDispatcher3Library(val owner: Any?) : ic.a_2.a_3<cb.a_2> {

    override fun b(provider: ic.b_2<cb.a_2>) {
        val deferredProxy = this.owner as lb.b_2
        val logger = mb.f_2.a
        logger.b("AnalyticsConnector now available.")
        val connector = provider.get() as cb.a_2
        val eventLogger = nb.e_2(
            connector
        )
        val listener = k5.e_2()
        var handle: b4.f_2? = connector.g("clx", listener)
        // A null handle means the "clx" registration failed. A non-null handle from the "crash"
        // fallback is used, with a warning logged.
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null as Throwable?
                )
            }
            val fallbackHandle = connector.g("crash", listener)
            handle = fallbackHandle
            if (fallbackHandle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null as Throwable?
                )
            }
        }
        if (handle != null) {
            logger.b("Registered Firebase Analytics listener.")
            val receiver = nb.d_2()
            val timeUnit = TimeUnit.MILLISECONDS
            val originLogger = nb.c_2(
                eventLogger
            )
            // While the owner's lock is held, the held items go to the receiver before the owner's
            // fields are switched to it.
            synchronized(deferredProxy) {
                for (item in deferredProxy.c as ArrayList<ob.a_2>) {
                    receiver.c(item)
                }
                listener.b = receiver
                listener.a = originLogger
                deferredProxy.b = receiver
                deferredProxy.a = originLogger
            }
            return
        }
        // Reached only when both registrations returned null.
        logger.onNext(
            "Could not register Firebase Analytics listener; a listener is already registered.",
            null as Throwable?
        )
    }
}
