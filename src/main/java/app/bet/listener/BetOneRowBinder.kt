/*
 * Binds a third `BetOneActivity` row, and the order of the constructor's arguments picks the mode.
 * In mode 0 an amount string goes to `value1TextView`. In mode 1 a `BetSelection` is styled onto
 * `fourthCardView` and `footerTitleTextView`.
 */
package app.bet.listener

import com.evneren.master4d.R
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import app.databinding.ProfileBinding
import io.reactivex.rxjava3.functions.Consumer
import model.BetSelection
import app.util.FormatUtils

class BetOneRowBinder private constructor(
    val kind: Int,
    val activity: BetOneActivity,
    val binding: ProfileBinding,
) : Consumer<Any> {

    /**
     * Putting the activity first selects kind 1, which styles a `BetSelection`.
     */
    constructor(activity: BetOneActivity, binding: ProfileBinding) : this(1, activity, binding)

    /**
     * Putting the binding first selects kind 0, which shows an amount.
     */
    constructor(binding: ProfileBinding, activity: BetOneActivity) : this(0, activity, binding)

    override fun accept(value: Any) {
        when (kind) {
            0 -> with(binding) {
                val amount = value as String
                // The colour depends on emptiness: "5" gets the primary colour and "" gets the
                // hint colour.
                value1TextView.setTextColor(activity.networkMonitor.getColorByCondition(R.color.color_text_primary, amount.length > 0, R.color.color_text_hint))
                value1TextView.text = FormatUtils.orDefault(amount, "0")
            }
            else -> with(binding) {
                val data = value as BetSelection
                activity.applyNumberStyle(data, fourthCardView, footerTitleTextView)
            }
        }
    }
}
