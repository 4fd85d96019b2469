package app.helpers

import app.ui3.DisplayState
import ge.b_2
import ie.c_2

class LoadingConsumer(private val viewModel: DeviceInfo) : c_2<b_2> {
    override fun accept(it: b_2) {
        viewModel.loadingLiveData.d(DisplayState.DISPLAY_LOADING)
    }
}
