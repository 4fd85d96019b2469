/*
 * Relays Unit to SettingViewModel: type 0 emits faqEvent, any other type emits cancelEvent, and
 * other input fails the cast.
 */
package app.viewmodel

import io.reactivex.rxjava3.functions.Consumer

class SignalEventConsumer(
    private val viewModel: SettingViewModel,
    private val type: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        if (type == 0) {
            (value as Unit)
            viewModel.faqEvent.onNext(Unit)
        }
        else {
            (value as Unit)
            viewModel.cancelEvent.onNext(Unit)
        }
    }
}
