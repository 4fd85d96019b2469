package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCancelObserver(owner: LifecycleOwner, private val event: Lifecycle.Event) :
    io.reactivex.rxjava3.disposables.Disposable, ge.c_2, LifecycleEventObserver {

    private val lifecycle = owner.lifecycle

    private val enabled = true

    private val delegate by lazy { io.reactivex.rxjava3.disposables.CompositeDisposable() }

    init {
        // Registers on construction; b() unregisters, so no later lifecycle event reaches this
        // observer.
        lifecycle.addObserver(this)
    }

    override fun e(): Boolean = delegate.b

    override fun b() {
        lifecycle.removeObserver(this)
        delegate.b()
    }

    override fun c(d: io.reactivex.rxjava3.disposables.Disposable): Boolean = delegate.c(d)

    override fun d(d: io.reactivex.rxjava3.disposables.Disposable): Boolean = delegate.onNext(d)

    override fun g(d: io.reactivex.rxjava3.disposables.Disposable): Boolean = delegate.g(d)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!enabled) return
        when {
            // Only the event given to the constructor triggers b(), and only when it is ON_PAUSE,
            // ON_STOP or ON_DESTROY.
            event == Lifecycle.Event.ON_PAUSE && event == this.event -> b()
            event == Lifecycle.Event.ON_STOP && event == this.event -> b()
            event == Lifecycle.Event.ON_DESTROY && event == this.event -> b()
        }
    }

}
