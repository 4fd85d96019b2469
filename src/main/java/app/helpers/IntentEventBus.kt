/*
 * Broadcasts named events with an optional Intent payload to Rx subscribers. Events are not
 * replayed, so only subscribers present at emission receive them.
 */
package app.helpers

import android.content.Intent
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.Pair

class IntentEventBus {
    val events = PublishSubject.create<Pair<String?,Intent?>>()

    /**
     * A non-null builder configures a fresh Intent; a null builder sends the event with a null
     * Intent.
     */
    fun emitEvent(event: String, intentBuilder: (Intent.()->Unit)?){
        val intent = if (intentBuilder != null) Intent().apply {
            intentBuilder.invoke(this)
        } else null

        events.onNext(Pair(event,intent))
    }

    // The other names the screens and view models post and read events by.
    fun send(event: String, intentBuilder: (Intent.() -> Unit)?) = emitEvent(event, intentBuilder)
    fun post(event: String, intentBuilder: (Intent.() -> Unit)?) = emitEvent(event, intentBuilder)
    fun dispatch(event: String, intentBuilder: (Intent.() -> Unit)?) = emitEvent(event, intentBuilder)
    val event: PublishSubject<Pair<String?, Intent?>> get() = events
}
