/*
 * Settings relay for SettingViewModel: type 0 emits privacyEvent. Any other type flips the stored
 * push-notification flag and publishes the value read back from sessionManager.
 */
package app.viewmodel

import io.reactivex.rxjava3.functions.Consumer

class NotificationEventConsumer(
    private val viewModel: SettingViewModel,
    private val type: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        if (type == 0) {
            (value as Unit)
           viewModel.privacyEvent.onNext(Unit)
        }
        else {
            (value as Unit)

            // Toggle the stored push-notification preference and publish the new state
            val isEnabled = !viewModel.sessionManager.isReceivePushNotification()
            viewModel.sessionManager.preferences.put(isEnabled, "IS_RECEIVE_PUSH_NOTIFICATION")

            // Re-reads the preference instead of reusing isEnabled.
            viewModel.isRefreshing.onNext(viewModel.sessionManager.isReceivePushNotification())
        }
    }
}
