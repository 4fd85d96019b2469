package app.helpers

import android.content.Intent
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.Pair

class IntentEventBus {
    val events = PublishSubject.create<Pair<String?,Intent?>>()

    fun emitEvent(event: String, intentBuilder: (Intent.()->Unit)?){
        val intent = if (intentBuilder != null) Intent().apply {
            intentBuilder.invoke(this)
        } else null

        events.onNext(Pair(event,intent))
    }
}
