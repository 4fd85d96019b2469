package app.viewmodel

import android.content.Intent
import io.reactivex.rxjava3.functions.Consumer

/**
 * type 0 handles event-bus signals, and any other type emits resetEvent, which opens the app name
 * and icon screen.
 */
class AppUpdateConsumer(
    private val viewModel: SettingViewModel,
    private val type: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        if (type == 0) {
            (value as Pair<String, Intent>).let { (action, _) ->
                when (action) {
                    "APP_UP_TO_DATE" -> {
                        viewModel.logoutEvent.onNext(Unit)
                    }
                }
            }
        } else {
            (value as Unit)
            viewModel.resetEvent.onNext(Unit)
        }
    }
}
