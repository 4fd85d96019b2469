// Library code (Gson failing ObjectConstructor, Firebase messaging task listeners, androidx.credentials HiddenActivity success listener, OkHttp EventListener.Factory) that was merged into EventCallback; nothing in the app reaches it; stays out of the build.
package app.callback

import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.n0_2
import okhttp3.Call
import okhttp3.EventListener

class EventCallbackLibrary(private val target: Any, private val kind: Int) : OnSuccessListener<Any?>, OnCompleteListener<Any?>,
    com.google.gson.internal.ObjectConstructor<Any>, EventListener.Factory {

    /**
     * Never returns: it always throws, with target as the message.
     */
    override fun construct(): Any {
        val message = target as String
        throw com.google.gson.JsonIOException(message)
    }

    /**
     * target is completed with a null result whatever the outcome of task. trySetResult does not
     * throw if a result was already set.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as n0_2.a_2).b.trySetResult(null)
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            // Kind 2 forwards the result to HiddenActivity. Every other kind treats target as
            // FirebaseMessaging.
            KIND_HIDDEN_ACTIVITY -> {
                HiddenActivity.`$r8$lambda$bAsCQGcUULbIQqCqmx80zDQYFhE`(target as (Any?) -> Unit, o)
            }
            else -> {
                val messaging = target as FirebaseMessaging
                val message = o as CloudMessage?
                if (message != null) {
                    com.google.firebase.messaging.r_2.b(message.intent)
                    messaging.d.c.proxiedNotificationData
                        .addOnSuccessListener(messaging.g, EventCallback(messaging, KIND_PROXIED_NOTIFICATION))
                }
            }
        }
    }

    // Hands the wrapped listener out for every call
    override fun create(call: Call): EventListener = target as EventListener

    companion object {
        private const val KIND_HIDDEN_ACTIVITY = 2
        private const val KIND_PROXIED_NOTIFICATION = 7
    }
}
