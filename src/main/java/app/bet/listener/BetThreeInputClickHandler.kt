/*
 * Acts as a click callback that ignores the clicked view and pushes the current text of
 * `amountField` onto the activity's `inputTextRelay`.
 */
package app.bet.listener

import com.evneren.master4d.module.bet.ui.activity.BetThreeActivity
import app.databinding.BetInputBinding

class BetThreeInputClickHandler(
    val activity: BetThreeActivity,
    val binding: BetInputBinding,
) : (Any?) -> Any? {

    override fun invoke(view: Any?) {
        activity.inputTextRelay.onNext(binding.amountField.text.toString())
    }
}
