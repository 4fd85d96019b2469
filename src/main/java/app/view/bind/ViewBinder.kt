/*
 * Applies an emitted value to one view of an activity's layout. Kinds 0 and 1 set validation
 * labels from a ValidateModel on spinners of the add-member and register screens, and any other
 * kind shows a String in the bet screen's value4TextView. The binding and host are cast according
 * to kind, so a mismatch throws ClassCastException.
 */
package app.view.bind

import app.databinding.FormSpinnerBinding
import app.databinding.ProfileBinding
import app.databinding.SpinnerFormBinding
import app.ui3.BaseActivity
import app.util.orDefault
import app.util.toValidateLabel
import com.evneren.master4d.R
import com.evneren.master4d.module.affiliate.ui.activity.AddNewMemberActivity
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.util.ValidateModel

/**
 * Applies an emitted value to a view of the bound layout, chosen by [kind].
 */
class ViewBinder(@JvmField val binding: androidx.viewbinding.ViewBinding, @JvmField val host: BaseActivity, @JvmField val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(t: Any) {
        val baseActivity = host
        val viewBinding = binding
        when(kind) {
            0 -> {
                (viewBinding as SpinnerFormBinding).apply {
                    (baseActivity as AddNewMemberActivity)
                    fourthSpinner.setValidateLabel(baseActivity.toValidateLabel(t as ValidateModel))
                }
            }
            1 -> {
                (viewBinding as FormSpinnerBinding).apply {
                    (baseActivity as RegisterActivity)
                    spinnerTwo.setValidateLabel(baseActivity.getActivityContext().toValidateLabel(t as ValidateModel))
                }
            }
            else -> (viewBinding as ProfileBinding).apply {
                (baseActivity as BetOneActivity)
                // Non-empty text is drawn in the primary colour and empty text in the hint colour;
                // for example, "" picks color_text_hint and "12" picks color_text_primary.
                value4TextView.setTextColor(baseActivity.getNetworkMonitor().resolveColor(R.color.color_text_primary, (t as String).length > 0, R.color.color_text_hint))
                // The shown text comes from orDefault with "0" as the default, while the colour
                // above is chosen from the raw string.
                value4TextView.text = (t as String).orDefault("0")
            }
        }
    }
}

/** The screen's resource resolver (BaseActivity.networkMonitor). */
private fun BaseActivity.getNetworkMonitor() = networkMonitor

/** The first colour when the condition holds, else the second. */
private fun app.helpers.ResourceResolver.resolveColor(color: Int, condition: Boolean, fallbackColor: Int) =
    getColorByCondition(color, condition, fallbackColor)
