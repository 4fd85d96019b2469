/*
 * Replaces AppsFlyerManager.logEvent under Robolectric. Each event is appended to a shared list
 * and then handed to the unshadowed method, so tests can inspect the parameters and the SDK still
 * receives the event.
 */
package analytics

import app.helpers.AppsFlyerManager
import com.evneren.master4d.common.data.AppsFlyerData
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.util.concurrent.CopyOnWriteArrayList

/** Notes each event the app hands AppsFlyerManager, then runs the real call into the AppsFlyer SDK. */
@Implements(AppsFlyerManager::class)
class ShadowAppsFlyerManager {
    @RealObject
    lateinit var real: AppsFlyerManager

    @Implementation
    fun logEvent(data: AppsFlyerData) {
        logged += data
        // The Direct reflector call runs the original method body instead of this shadow, which
        // would otherwise call itself.
        reflector(Real::class.java, real).logEvent(data)
    }

    @ForType(AppsFlyerManager::class)
    interface Real {
        @Direct
        fun logEvent(data: AppsFlyerData)
    }

    companion object {
        val logged = CopyOnWriteArrayList<AppsFlyerData>()
    }
}
