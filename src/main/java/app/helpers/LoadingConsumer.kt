/*
 * Each Disposable it accepts pushes DISPLAY_LOADING to the given DeviceInfo's displayState; the
 * Disposable itself is ignored.
 */
package app.helpers

import app.ui3.DisplayState
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LoadingConsumer(private val viewModel: DeviceInfo) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        viewModel.displayState.onNext(DisplayState.DISPLAY_LOADING)
    }
}
