package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCancelObserver(owner: LifecycleOwner, private val event: Lifecycle.Event) :
    ge.b_2, ge.c_2, LifecycleEventObserver {

    private val lifecycle = owner.lifecycle

    private val enabled = true

    private val delegate by lazy { ge.a_2() }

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

    override fun c(d: ge.b_2): Boolean = delegate.c(d)

    override fun d(d: ge.b_2): Boolean = delegate.d(d)

    override fun g(d: ge.b_2): Boolean = delegate.g(d)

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
