// Library code (Firebase Messaging RequestDeduplicator / component provider) that was merged into MultiTaskHandler; nothing in the app reaches it; stays out of the build.
package app.callback

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import app.executor.Executor2
import app.controller.ControllerHolder
import app.di.EventOrder
    /**
     * kind is ignored here. target must be a ControllerHolder and argument an EventOrder.
     */
    override fun produce(): Any? {
        target as ControllerHolder
        argument as EventOrder
        return target.controller.resolve(argument)
    }

    override fun then(task: Task<Any?>): Any? {
        val deduplicator = target as com.google.firebase.messaging.a0_2
        val key = argument as String
        // The key is removed while holding the deduplicator's monitor, so it is serialized with
        // other code locked on that object. The task's result is never read, so the key is cleared
        // whatever the outcome, and the task itself is returned.
        synchronized(deduplicator) {
            deduplicator.b.remove(key)
            return task
        }
    }
