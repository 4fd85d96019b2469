// Library code (Firebase Cloud Messaging service intent completion and Firebase Remote Config activate continuation) that was merged into ActionHandler; nothing in the app reaches it; stays out of the build.
package app.ui

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

internal class ActionHandlerLibrary(private val kind: Int, private val owner: Any, private val target: Any) {
    fun onComplete(task: Task<Any?>) {
        when (kind) {
            1 -> {
                val service = owner as com.google.firebase.messaging.h_2
                val intent = target as Intent
                com.google.firebase.messaging.h_2.b(service, intent, task)
            }
        }
    }

    override fun then(value: Any?): Task<Any?> {
        val processor = owner as tc.c_2
        val remoteConfig = target as com.google.firebase.remoteconfig.internal.b_2
        // The assignment is made while holding the processor's monitor, matching any other code
        // that synchronizes on it. The same value is then returned as an already-completed task,
        // so the chain continues without waiting.
        synchronized(processor) {
            processor.c = Tasks.forResult(remoteConfig)
        }
        return Tasks.forResult<Any?>(remoteConfig)
    }
}
