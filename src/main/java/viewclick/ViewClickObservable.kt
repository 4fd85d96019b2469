/*
 * Turns clicks on a View into an Observable of Unit. Each subscription installs a listener that
 * emits while undisposed and clears the View's click listener when disposed.
 */
package viewclick

import android.view.View
import app.guard.ObserverGuard
import io.reactivex.rxjava3.android.MainThreadDisposable as DisposableBase
import io.reactivex.rxjava3.core.Observer as Emitter
import io.reactivex.rxjava3.core.Observable as Flow

class ViewClickObservable(val view: View) : Flow<Unit>() {
    override fun subscribeActual(observer: Emitter<in Unit>) {
        if (ObserverGuard.canSubscribe(observer)) {
            val listener = ClickListener(view, observer)
            // onSubscribe runs before the listener is installed, so the observer holds its
            // disposable before any click. A View keeps only one click listener, so a later
            // subscription replaces an earlier one's.
            observer.onSubscribe(listener)
            view.setOnClickListener(listener)
        }
    }

    class ClickListener(val view: View, val observer: Emitter<in Unit>) :
            DisposableBase(), View.OnClickListener {

        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            view.setOnClickListener(null)
        }
    }
}
