package app.guard

import android.os.Looper
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

object ObserverGuard {
    /**
     * View streams may only be subscribed on the main thread. Elsewhere the observer gets an
     * empty disposable and an IllegalStateException, and false is returned.
     */
    @JvmStatic
    fun canSubscribe(observer: Observer<*>): Boolean {
        if (Looper.myLooper() == Looper.getMainLooper()) return true
        observer.onSubscribe(Disposable.empty())
        observer.onError(
            IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name)
        )
        return false
    }
}
