package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCancelObserver(owner: LifecycleOwner, private val event: Lifecycle.Event) :
    io.reactivex.rxjava3.disposables.Disposable, io.reactivex.rxjava3.disposables.DisposableContainer, LifecycleEventObserver {

    private val lifecycle = owner.lifecycle

    private val enabled = true

    private val delegate by lazy { io.reactivex.rxjava3.disposables.CompositeDisposable() }

    init {
        // Registers on construction; dispose() unregisters, so no later lifecycle event reaches this
        // observer.
        lifecycle.addObserver(this)
    }

    override fun isDisposed(): Boolean = delegate.isDisposed

    override fun dispose() {
        lifecycle.removeObserver(this)
        delegate.dispose()
    }

    override fun add(d: io.reactivex.rxjava3.disposables.Disposable): Boolean = delegate.add(d)

    override fun remove(d: io.reactivex.rxjava3.disposables.Disposable): Boolean = delegate.remove(d)

    override fun delete(d: io.reactivex.rxjava3.disposables.Disposable): Boolean = delegate.delete(d)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!enabled) return
        when {
            // Only the event given to the constructor triggers dispose(), and only when it is ON_PAUSE,
            // ON_STOP or ON_DESTROY.
            event == Lifecycle.Event.ON_PAUSE && event == this.event -> dispose()
            event == Lifecycle.Event.ON_STOP && event == this.event -> dispose()
            event == Lifecycle.Event.ON_DESTROY && event == this.event -> dispose()
        }
    }

}
