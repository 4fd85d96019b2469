package app.viewmodel

import io.reactivex.rxjava3.functions.Consumer

/**
 * type 0 emits termsEvent (the change password screen), and every other type emits refreshEvent
 * (the logout confirmation).
 */
class ChangePasswordConsumer(
    private val viewModel: SettingViewModel,
    private val type: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        if (type == 0) {
            (value as Unit)
            viewModel.termsEvent.onNext(Unit)
        } else {
            (value as Unit)
            viewModel.refreshEvent.onNext(Unit)
        }
    }
}
