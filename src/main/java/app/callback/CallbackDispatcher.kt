package app.callback

import android.view.View
import app.callbacks.PackageRankViewModel
import app.databinding.FragmentSettingBinding
import app.events.AddBankViewModel
import app.referral2.SummaryReportViewModel
import app.util.ValidationUtils
import app.viewmodel.AppUpdateViewModel
import com.evneren.master4d.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shared consumer selected by [kind]; each kind fixes the type of [target] and of the value.
 */
class CallbackDispatcher(private val target: Any, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            3 -> { // retry: the ranks of the package already held are shown again
                val viewModel = target as PackageRankViewModel
                viewModel.packageInfo.value?.let { viewModel.packageInfo.onNext(it) }
            }
            7 -> { // the push switch shows the stored push-notification choice
                val binding = target as FragmentSettingBinding
                binding.pushNotificationSwitchButton.isChecked = value as Boolean
            }
            9 -> { // the download button starts the download
                val viewModel = target as AppUpdateViewModel
                viewModel.startDownload()
            }
            23 -> { // the to-date card asks the screen for the to-date picker, on the to date already chosen
                val viewModel = target as SummaryReportViewModel
                viewModel.errorMessage6.onNext(viewModel.endDate.value.orEmpty())
            }
            else -> { // 26: result of the account number check
                val viewModel = target as AddBankViewModel
                viewModel.accountNumberInput.onNext(
                    ValidationUtils.createValidateModel(value as Boolean, null, R.string.account_number_is_required, 2)
                )
            }
        }
    }
}
