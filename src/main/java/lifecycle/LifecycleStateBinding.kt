/*
 * Keeps an observer in a registry's active set while a lifecycle is at or above one target state.
 * It maps that state to its entering and leaving events, adds or removes the observer on them, and
 * runs the registry's runnable after each change. ON_DESTROY unregisters the observer instead. For
 * example, with STARTED, ON_START adds, ON_STOP removes and ON_DESTROY unregisters.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleStateBinding(
        val registry: ObserverRegistry,
        val state: Lifecycle.State,
        val observer: StateObserver
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val runnable = registry.runnable
        val set = registry.observers

        val up = when (state) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            else -> null
        }
        if (event == up) {
            set.add(observer)
            runnable.run()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            registry.unregister(observer)
        } else {
            val down = when (state) {
                Lifecycle.State.CREATED -> Lifecycle.Event.ON_DESTROY
                Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
                Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
                else -> null
            }
            if (event == down) {
                set.remove(observer)
                runnable.run()
            }
        }
    }
}
