package app.callback

import android.content.Intent
import app.databinding.FilterFormBinding
import app.intentextras.SettingFragment
import app.referral2.AffiliateGroupViewModel
import app.referral2.SummaryReportViewModel
import app.util.ValidationUtils
import app.viewmodel.SettingViewModel
import com.evneren.master4d.R
import com.evneren.master4d.base.SpinnerModelListData
import com.evneren.master4d.module.main.ui.activity.ChangeDisplayFontSizeActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shared listener selected by [kind]; each kind fixes the type of [target] and of the value.
 */
class FieldChangeListener(private val target: Any, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> { // the edit-profile form's email check, shown on its email field
                val binding = target as FilterFormBinding
                binding.typeSpinnerEditText.setValidateError(value as com.evneren.master4d.util.ValidateModel)
            }
            9 -> { // the display row opens the font size screen
                val fragment = target as SettingFragment
                fragment.startActivity(Intent(fragment.requireContext(), ChangeDisplayFontSizeActivity::class.java))
            }
            17 -> { // first emit after the screen is bound: show the stored currency
                val viewModel = target as SettingViewModel
                viewModel.sessionManager.getCurrency()?.let { viewModel.currency.onNext(it) }
                viewModel.isRefreshing.onNext(viewModel.sessionManager.isReceivePushNotification())
            }
            21 -> { // result of the affiliate group check
                val viewModel = target as AffiliateGroupViewModel
                viewModel.groupValidation.onNext(
                    ValidationUtils.createValidateModel(value as Boolean, null, R.string.affiliate_group_is_required, 2)
                )
            }
            else -> { // 29: the to-date label changed, so the summary range ends there
                val viewModel = target as SummaryReportViewModel
                viewModel.endDate.onNext(value.toString())
            }
        }
    }
}
