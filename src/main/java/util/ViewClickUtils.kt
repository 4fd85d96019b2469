package util

import android.view.View
import app.util.LiveDataFactory
import io.reactivex.rxjava3.disposables.DisposableContainer
import io.reactivex.rxjava3.functions.Consumer

object ViewClickUtils {
    /** Throttled clicks (500 ms) go to the consumer; a null bag leaves the subscription to the view. The mask is the callers' default-argument mask. */
    @JvmStatic
    fun setOnSafeClickListener(view: View, bag: DisposableContainer?, consumer: Consumer<Unit>, @Suppress("UNUSED_PARAMETER") mask: Int) {
        LiveDataFactory.autoDispose(LiveDataFactory.throttleClick(view, 500L).subscribe(consumer), bag)
    }
}
