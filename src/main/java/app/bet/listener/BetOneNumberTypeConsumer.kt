/*
 * Reflects the bet-one screen's option state in a ProfileBinding's views as RxJava streams emit.
 * Type 0 takes the chosen BetOption, moves focus to the view tied to it and restyles all ten
 * option views plus two panel controls at once. Any other type takes a Boolean and applies it to
 * the clickability and touch handling of the pool and number-type lists. Each emission redoes the
 * whole styling, so no view keeps the look of an earlier pick.
 */
package app.bet.listener

import com.evneren.master4d.R
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import app.databinding.ProfileBinding
import app.bet.BetOption

class BetOneNumberTypeConsumer(val binding: ProfileBinding, val activity: BetOneActivity, val type: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(param: Any) {
        // type 0 highlights the selected bet option, any other value toggles the option lists
        when (type) {
            0 -> {
                val result = param as BetOption
                // Options without a case here move focus nowhere but still run the styling below,
                // where every comparison is false, so all ten views take their unselected
                // arguments.
                when (result) {
                    BetOption.NUMBER_SET -> binding.card3.requestFocus()
                    BetOption.BIG -> binding.footerTextView.requestFocus()
                    BetOption.SMALL -> binding.summaryTextView.requestFocus()
                    BetOption.A1 -> binding.titleTextView.requestFocus()
                    BetOption.A2 -> binding.value1TextView.requestFocus()
                    BetOption.A3 -> binding.value2TextView.requestFocus()
                    BetOption.A4 -> binding.value3TextView.requestFocus()
                    BetOption.A5 -> binding.value4TextView.requestFocus()
                    BetOption.A6 -> binding.value5TextView.requestFocus()
                    BetOption.ABC -> binding.value7TextView.requestFocus()
                    else -> {}
                }
                // Each call gets result compared with that view's own option, and result equals at
                // most one option, so at most one view gets a true condition; e.g. BIG gives true
                // only to footerTextView.
                binding.card3.strokeColor = activity.networkMonitor.getColorByCondition(R.color.color_tertiary, result == BetOption.NUMBER_SET, R.color.color_form)
                binding.footerTextView.background = activity.networkMonitor.getDrawableByCondition(R.drawable.bg_bet_number_selected, result == BetOption.BIG, R.drawable.bg_bet_number_unselected)
                binding.summaryTextView.background = activity.networkMonitor.getDrawableByCondition(R.drawable.bg_bet_number_selected, result == BetOption.SMALL, R.drawable.bg_bet_number_unselected)
                binding.titleTextView.background = activity.networkMonitor.getDrawableByCondition(R.drawable.bg_bet_number_selected, result == BetOption.A1, R.drawable.bg_bet_number_unselected)
                binding.value1TextView.background = activity.networkMonitor.getDrawableByCondition(R.drawable.bg_bet_number_selected, result == BetOption.A2, R.drawable.bg_bet_number_unselected)
                binding.value2TextView.background = activity.networkMonitor.getDrawableByCondition(R.drawable.bg_bet_number_selected, result == BetOption.A3, R.drawable.bg_bet_number_unselected)
                binding.value3TextView.background = activity.networkMonitor.getDrawableByCondition(R.drawable.bg_bet_number_selected, result == BetOption.A4, R.drawable.bg_bet_number_unselected)
                binding.value4TextView.background = activity.networkMonitor.getDrawableByCondition(R.drawable.bg_bet_number_selected, result == BetOption.A5, R.drawable.bg_bet_number_unselected)
                binding.value5TextView.background = activity.networkMonitor.getDrawableByCondition(R.drawable.bg_bet_number_selected, result == BetOption.A6, R.drawable.bg_bet_number_unselected)
                binding.value7TextView.background = activity.networkMonitor.getDrawableByCondition(R.drawable.bg_bet_number_selected, result == BetOption.ABC, R.drawable.bg_bet_number_unselected)
                // The two panel controls are always opposite: NUMBER_SET enables valueFour and
                // disables valueThree, and any other option does the reverse.
                binding.includedPanel.valueFour.isEnabled = result == BetOption.NUMBER_SET
                binding.includedPanel.valueThree.isEnabled = result != BetOption.NUMBER_SET
            }
            else -> {
                val isEnabled = param as Boolean
                binding.divider3.isClickable = isEnabled
                BetOneActivity.setTouchInterceptEnabled(binding.poolRecyclerView, isEnabled)
                // Rebinds every row of the number-type adapter when one is set; with no adapter
                // the call is skipped and only the touch settings change.
                activity.numberTypeAdapter.value?.notifyDataSetChanged()
                BetOneActivity.setTouchInterceptEnabled(binding.numberTypeRecyclerView, isEnabled)
            }
        }
    }
}
