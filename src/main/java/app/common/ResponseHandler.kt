package app.common

import app.callbacks.EditProfileViewModel

/**
 * Success handler selected by [kind]. Kind 1: the profile was updated, so UPDATE_PROFILE is sent
 * (the profile screen reloads on it) and the form closes.
 */
class ResponseHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            else -> {
                val viewModel = target as EditProfileViewModel
                viewModel.signalManager.emitEvent("UPDATE_PROFILE", null)
                viewModel.finishEvent.onNext(Unit)
            }
        }
    }
}
