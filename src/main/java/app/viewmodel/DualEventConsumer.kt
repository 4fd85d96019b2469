/*
 * Relays a Unit signal to SettingViewModel: type 0 emits themeEvent, any other type emits
 * openEvent, and non-Unit input fails the cast.
 */
package app.viewmodel

import io.reactivex.rxjava3.functions.Consumer

class DualEventConsumer(
    private val viewModel: SettingViewModel,
    private val type: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        if (type == 0) {
            (value as Unit)
            viewModel.themeEvent.onNext(Unit)
        } else {
            (value as Unit)
            viewModel.openEvent.onNext(Unit)
        }
    }
}
