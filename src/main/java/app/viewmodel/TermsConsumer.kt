/*
 * Type 0 opens the terms-and-conditions web page from cached CMS data. Any other type deletes the
 * Firebase Messaging token and reports completion to CallbackDispatcher5 kind 14.
 */
package app.viewmodel

import app.callback.CallbackDispatcher5
import com.evneren.master4d.R
import com.evneren.master4d.base.BaseWebViewModel
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.functions.Consumer

class TermsConsumer(
    private val viewModel: SettingViewModel,
    private val type: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        if (type == 0) {
            (value as Unit)
            viewModel.webPageEvent.onNext(
                BaseWebViewModel(
                    titleId = R.string.term_and_condition,
                    url = viewModel.sessionManager.getCmsData()?.termsUrl
                )
            )
        }
        else {
            (value as Unit)
            // If getInstance or deleteToken throws, a failed Task wraps the error, so the listener
            // still runs and sees a failure instead of the exception leaving accept.
            runCatching { FirebaseMessaging.getInstance().deleteToken() }.getOrElse { com.google.android.gms.tasks.Tasks.forException(Exception(it)) }
                .addOnCompleteListener(CallbackDispatcher5(viewModel, 14))
        }
    }
}
