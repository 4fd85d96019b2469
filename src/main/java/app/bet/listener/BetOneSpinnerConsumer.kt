/*
 * Handles RxJava emissions for the bet-one activity. Type 0 sends a SpinnerModel to the spinner
 * picker under the "OBJECT" extra; any other type shows a yes/cancel dialog about clearing the
 * numbers. The emitted value is read only in the first branch, and the second only requires a
 * Unit.
 */
package app.bet.listener

import android.content.Intent
import com.evneren.master4d.R
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.common.activity.SpinnerPickerActivity
import com.evneren.master4d.common.model.CommonDialogModel
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import app.util.ViewUtils
import app.viewmodel.ClickDispatcher

class BetOneSpinnerConsumer(val activity: BetOneActivity, val type: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(param: Any) {
        // type 0 opens the spinner picker, any other value asks to clear the numbers
        when (type) {
            0 -> {
                val pair = param as SpinnerModel
                val intent = Intent(activity, SpinnerPickerActivity::class.java)
                intent.putExtra("OBJECT", pair)
                activity.startActivity(intent)
            }
            else -> {
                param as Unit
                // The dialog is given a ClickDispatcher built from the activity and 2, and, unlike
                // the balance dialog, passes false as its last flag and a cancel label as its
                // fourth text.
                ViewUtils.showCommonDialog(
                    activity.supportFragmentManager,
                    CommonDialogModel(
                        activity.getString(R.string.clear_number_confirmation_alert_title),
                        activity.getString(R.string.clear_number_confirmation_alert_message),
                        activity.getString(R.string.yes),
                        activity.getString(R.string.cancel),
                        R.drawable.ic_clear_bet_gradient_24dp,
                        false
                    ),
                    ClickDispatcher(activity, 2)
                )
            }
        }
    }
}
