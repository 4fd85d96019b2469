package app.helpers

import android.content.Intent
import app.util.createEventSubject
import kotlin.Pair

class IntentEventBus {
    val events = createEventSubject<Pair<String?,Intent?>>()

    fun emitEvent(event: String, intentBuilder: (Intent.()->Unit)?){
        val intent = if (intentBuilder != null) Intent().apply {
            intentBuilder.invoke(this)
        } else null

        events.onNext(Pair(event,intent))
    }
}
