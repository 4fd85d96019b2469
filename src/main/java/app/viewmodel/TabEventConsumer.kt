/*
 * Type 0 emits privacyEvent on SettingViewModel. Any other type hands off to
 * NotificationEventConsumer type 1, which toggles the push-notification preference.
 */
package app.viewmodel

import io.reactivex.rxjava3.functions.Consumer

class TabEventConsumer(
    private val viewModel: SettingViewModel,
    private val type: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        if (type == 0) {
            (value as Unit)
            viewModel.privacyEvent.onNext(Unit)
        } else {
            (value as Unit)
            NotificationEventConsumer(viewModel, 1).accept(value)
        }
    }
}
