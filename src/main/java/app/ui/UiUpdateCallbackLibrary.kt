// Library code (Firebase components/platforminfo LibraryVersionComponent factory and Firebase Remote Config ConfigFetchHandler fetch-status continuation) that was merged into UiUpdateCallback; nothing in the app reaches it; stays out of the build.
package app.ui

import android.content.Context
import com.google.android.gms.tasks.Task
import java.util.Date

internal class UiUpdateCallbackLibrary(val owner: Any, val arg: Any) {
    /**
     * The name comes from owner, and the second value is derived from the Context the container
     * supplies.
     */
    fun c(container: jb.v_2): Any? {
        val name = owner as String
        val version = (arg as rc.e_2.a_2).a(container.a(Context::class.java))
        return rc.a_2(name, version)
    }

    // Stores the outcome of the remote config fetch in the metadata preferences
    fun then(task: Task<Any?>): Any? {
        val handler = owner as com.google.firebase.remoteconfig.internal.c_2
        val date = arg as Date
        // Only a successful fetch records a fetch time, taken from arg. Failures update the status
        // alone.
        if (task.isSuccessful) {
            val metadata = handler.h
            // Writes happen under the lock held by metadata.b, so status and time updates from
            // different fetches do not interleave. apply() commits to disk asynchronously.
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.time).apply()
                return task
            }
        }
        // A task that failed without an exception, such as a cancelled one, records nothing and is
        // returned unchanged.
        val exception = task.exception ?: return task
        // Exceptions of type sc.g_2 store status 2. Every other exception falls through and stores
        // status 1.
        if (exception is sc.g_2) {
            val metadata = handler.h
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", 2).apply()
                return task
            }
        }
        val metadata = handler.h
        synchronized(metadata.b) {
            metadata.a.edit().putInt("last_fetch_status", 1).apply()
            return task
        }
    }
}
