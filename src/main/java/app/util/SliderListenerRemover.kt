package app.util

import com.google.android.material.slider.Slider
import io.reactivex.rxjava3.functions.Cancellable

/** Removes the listener from the slider when the stream is disposed. */
class SliderListenerRemover(private val slider: Slider, private val listener: Slider.OnChangeListener) : Cancellable {
    override fun cancel() = slider.removeOnChangeListener(listener)
}
