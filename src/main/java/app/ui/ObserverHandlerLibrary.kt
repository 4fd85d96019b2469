// Library code (Firebase Remote Config ConfigFetchHandler fetch continuation) that was merged into ObserverHandler; nothing in the app reaches it; stays out of the build.
package app.ui

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

internal class ObserverHandlerLibrary(private val owner: Any, private val target: Any) :
    Continuation<Any?, Any?> {

    /**
     * owner and target are cast here regardless of the constructor kind, and 0L is passed through
     * unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        return (owner as com.google.firebase.remoteconfig.internal.c_2).b(
            task,
            0L,
            target as HashMap<*, *>,
        )
    }

}
