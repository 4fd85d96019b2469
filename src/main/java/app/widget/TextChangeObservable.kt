/*
 * Wraps a TextView's text changes as an Observable that sends the current text first, with one
 * TextWatcher per subscriber.
 */
package app.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** Emits the view's current text, then its text after every change. */
class TextChangeObservable(private val view: TextView) : Observable<CharSequence>() {

    override fun subscribeActual(observer: Observer<in CharSequence>) {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence is sent as empty text.
                observer.onNext(s ?: "")
            }
            override fun afterTextChanged(s: Editable?) = Unit
        }
        // onSubscribe comes first, as Observable requires; disposing removes this subscriber's
        // watcher.
        observer.onSubscribe(Disposable.fromAction { view.removeTextChangedListener(watcher) })
        view.addTextChangedListener(watcher)
        // Sent after the watcher is attached.
        observer.onNext(view.text ?: "")
    }
}
