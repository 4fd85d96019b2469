package app.util

import android.view.View
import io.reactivex.rxjava3.disposables.DisposableContainer
import io.reactivex.rxjava3.functions.Consumer

object ClickUtils {
    /** Throttled clicks go to the consumer until the bag is disposed; mask is the callers' default-argument mask. */
    @JvmStatic
    fun singleTapWithDebounce(view: View, bag: DisposableContainer, consumer: Consumer<Unit>, @Suppress("UNUSED_PARAMETER") mask: Int) =
        LiveDataFactory.throttleClick(view, bag, consumer)
}
