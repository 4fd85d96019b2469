package viewmodel

import app.callbacks.EditProfileViewModel
import io.reactivex.rxjava3.functions.Consumer

/** Kind 0: a click on the date-of-birth field shows the member's details again. */
class ProfileClickConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            else -> {
                val viewModel = target as EditProfileViewModel
                viewModel.user.value?.let { viewModel.user.onNext(it) }
            }
        }
    }
}
