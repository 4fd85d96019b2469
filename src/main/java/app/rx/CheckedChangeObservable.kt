/*
 * Turns a CompoundButton's check-change listener into an Observable. Each subscription installs
 * its own listener, which emits each new state and is removed on disposal. Nothing is emitted at
 * subscribe time, only on later changes. The button holds one listener at a time, so a second
 * subscription replaces the first's listener.
 */
package app.rx

import android.widget.CompoundButton
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * The checked state of [view] each time the user changes it.
 */
class CheckedChangeObservable(private val view: CompoundButton) : Observable<Boolean>() {

    override fun subscribeActual(observer: Observer<in Boolean>) {
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        view.setOnCheckedChangeListener(listener)
    }

    private class Listener(
        private val view: CompoundButton,
        private val observer: Observer<in Boolean>,
    ) : MainThreadDisposable(), CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // The isDisposed check drops changes that arrive after disposal but before onDispose
            // has run.
            if (!isDisposed) observer.onNext(isChecked)
        }

        /**
         * MainThreadDisposable runs this on the main thread, where the button's listener may be
         * cleared.
         */
        override fun onDispose() = view.setOnCheckedChangeListener(null)
    }
}
