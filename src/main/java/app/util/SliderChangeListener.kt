/*
 * Forwards each slider value change, user or programmatic, to one Rx emitter.
 */
package app.util

import com.google.android.material.slider.Slider
import io.reactivex.rxjava3.core.ObservableEmitter

/** Passes each slider value to the emitter. */
class SliderChangeListener(private val emitter: ObservableEmitter<Float>) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Drops values once the subscriber has disposed.
        if (!emitter.isDisposed) emitter.onNext(value)
    }
}
