package app.helpers

import app.ui3.DisplayState
import io.reactivex.rxjava3.disposables.Disposable as b_2
import io.reactivex.rxjava3.functions.Consumer as c_2

class LoadingConsumer(private val viewModel: DeviceInfo) : c_2<b_2> {
    override fun accept(it: b_2) {
        viewModel.displayState.onNext(DisplayState.DISPLAY_LOADING)
    }
}
