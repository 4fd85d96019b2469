package app.callback

import android.view.View
import app.callbacks.EditProfileViewModel
import app.databinding.FragmentSettingBinding
import app.intentextras.AppUpdateDialog
import app.viewmodel.AppUpdateViewModel
import app.viewmodel.SettingViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shared consumer selected by [kind]; each kind fixes the type of [target] and of the value.
 * Kind 14 is also the completion listener of the push token's deletion on logout.
 */
class CallbackDispatcher5(private val target: Any, private val kind: Int) : Consumer<Any>, OnCompleteListener<Void> {

    override fun accept(value: Any) {
        when (kind) {
            2 -> { // app events reach the profile form; a profile change shows the user with the saved values
                val viewModel = target as EditProfileViewModel
                viewModel.user.value?.let { viewModel.user.onNext(it.copy(name = viewModel.name.value, email = viewModel.email.value, mobile = viewModel.phone.value)) }
            }
            7 -> { // the view model asks the dialog to close
                val dialog = target as AppUpdateDialog
                dialog.dismissAllowingStateLoss()
            }
            8 -> { // the version row shows only while an update is available
                val binding = target as FragmentSettingBinding
                binding.versionUpdateLinearLayout.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            }
            10 -> { // whether the update is forced (the dialog's BOOLEAN argument)
                val viewModel = target as AppUpdateViewModel
                viewModel.isForceUpdate.onNext(value as Boolean)
            }
            else -> logout()
        }
    }

    // Success or failure, the logout goes on once the push token's deletion has finished.
    override fun onComplete(task: Task<Void>) = logout()

    private fun logout() {
        app.viewmodel.CallbackDispatcher(target as SettingViewModel, 0).invoke(Unit)
    }
}
