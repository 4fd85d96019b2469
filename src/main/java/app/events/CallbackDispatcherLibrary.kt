// Library code (Firebase Remote Config activate() continuation; Firebase Tasks runnable continuation) that was merged into CallbackDispatcher; nothing in the app reaches it; stays out of the build.
package app.events

import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONException

/**
 * Behaviour depends on selector: 7 runs target as a Runnable and ignores the task's outcome, while
 * any other value treats target as the remote config and handles the activation result.
 */
internal class CallbackDispatcherLibrary(val target: Any?, val selector: Int) : Continuation<Any?, Any?> {

    override fun then(task: Task<Any?>): Any? {
        return when (selector) {
            7 -> {
                (target as Runnable).run()
                // Tasks.forResult(null) is an already completed task holding null, so anything
                // chained after this continuation goes on at once.
                Tasks.forResult(null)
            }
            else -> {
                val remoteConfig = target as sc.d_2
                // A failed task returns false before anything is reset or published; every other
                // path below returns true, even when the result is null.
                if (!task.isSuccessful) {
                    false
                } else {
                    // Reset the cache client's task and delete its stored file
                    val cacheClient = remoteConfig.c
                    // Each write is made inside synchronized on the object it changes, so it
                    // cannot interleave with other code that locks the same client.
                    synchronized(cacheClient) {
                        cacheClient.c = Tasks.forResult(null)
                    }
                    val storageClient = cacheClient.b
                    synchronized(storageClient) {
                        storageClient.a.deleteFile(storageClient.b)
                    }
                    val result = task.result as com.google.firebase.remoteconfig.internal.b_2?
                    if (result != null) {
                        val experiments = result.d

                        val abtManager = remoteConfig.a
                        if (abtManager != null) {
                            try {
                                // A JSONException is logged as an error and a za.a_2 as a warning;
                                // either way the method goes on to publish the rollouts state.
                                abtManager.b(sc.d_2.b(experiments))
                            } catch (e: JSONException) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                            } catch (e: za.a_2) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }

                        // Fan-out RolloutsState to subscribers
                        val rolloutsClient = remoteConfig.j

                        try {
                            // The state is built once and the same instance goes to every
                            // subscriber, each delivery as its own Runnable handed to execute
                            // rather than run on this thread.
                            val rolloutsState = rolloutsClient.b.a(result)

                            for (subscriber in rolloutsClient.d) {
                                val rolloutsCallback = Runnable { subscriber.a(rolloutsState) }
                                rolloutsClient.c.execute(rolloutsCallback)
                            }
                        } catch (e: sc.f_2) {
                            // A sc.f_2 thrown while building or dispatching stops the remaining
                            // deliveries, but the method still returns true.
                            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e)
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    true
                }
            }
        }
    }
}
