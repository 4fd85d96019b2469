/*
 * Keeps per-event deprecation settings read from this app's settings JSON and strips deprecated
 * events from event lists. loadDeprecatedEvents puts fully deprecated event names into
 * deprecatedEventNames and builds a DeprecatedEvent with its deprecated parameters for every other
 * event. removeDeprecatedEvents filters a list in place against that name set once enabled is
 * true. CrashShield wraps both methods and skips the body once the object is marked as crashing.
 */
package app.analytics

import appevents.AppEvent
import common.AppSettingsManager
import common.JsonUtils
import crash.CrashShield
import org.json.JSONObject
import sdk.AppInfoProvider

object DeprecatedEventManager {

    /**
     * While false, removeDeprecatedEvents returns without touching the list.
     */
    var enabled: Boolean = false
    val deprecatedEvents: MutableList<DeprecatedEvent> = ArrayList()
    val deprecatedEventNames: MutableSet<String> = HashSet()

    @JvmStatic
    fun removeDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (CrashShield.isObjectCrashing(DeprecatedEventManager::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator avoids ConcurrentModificationException; for A, B, C
            // with B in the name set, the list ends as A, C.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if(deprecatedEventNames.contains(event.eventName)){
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, DeprecatedEventManager::class.java)
        }
    }

    /**
     * Loads deprecated events and deprecated parameters from the app settings.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            val appId = AppInfoProvider.getAppId()
            val settings =
                AppSettingsManager.getAppSettings(appId, false) ?: return
            val jsonStr = settings.json

            if (jsonStr.isNullOrEmpty()) {
                return
            }
            val jsonConfig = JSONObject(jsonStr)
            deprecatedEvents.clear()
            val eventNames = jsonConfig.keys()
            while (eventNames.hasNext()) {
                val eventName = eventNames.next()
                // Each top-level key is an event name; a value that is not an object makes
                // getJSONObject throw, which ends the load.
                val eventConfig = jsonConfig.getJSONObject(eventName)
                if (eventConfig != null) {
                    // A missing flag reads as false, and such an event with no deprecated_param
                    // array keeps an empty parameter list.
                    val isDeprecatedEvent = eventConfig.optBoolean("is_deprecated_event")
                    val params = ArrayList<String>()
                    // if is deprecated event
                    if (isDeprecatedEvent) {
                        deprecatedEventNames.add(eventName)
                    } else {
                        // get deprecated params
                        val array = eventConfig.optJSONArray("deprecated_param")
                        val deprecatedEvent = DeprecatedEvent(eventName, params)
                        deprecatedEvent.name = (eventName)
                        deprecatedEvent.params = params
                        if (array != null) {
                            deprecatedEvent.params = JsonUtils.jsonArrayToStringList(array)
                        }
                        deprecatedEvents.add(deprecatedEvent)
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions such as malformed JSON end the load without reaching CrashShield, and
            // entries added before the failure stay in place.
            return
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }

    class DeprecatedEvent {
        var name: String
        var params: ArrayList<String>

        constructor(name: String, params: ArrayList<String>) {
            this.name = name
            this.params = params
        }
    }
}
