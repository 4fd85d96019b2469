/*
 * Responds to RxJava emissions on the bet-one activity. Type 0 forwards a provider model to the
 * provider picker screen under the "OBJECT" extra; any other type raises the common dialog about
 * an insufficient balance. That dialog is handed a TaskDispatcher built from the activity and 3.
 */
package app.bet.listener

import android.content.Intent
import com.evneren.master4d.R
import com.evneren.master4d.base.SpinnerProviderModel
import com.evneren.master4d.common.activity.SpinnerProviderPickerActivity
import com.evneren.master4d.common.model.CommonDialogModel
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import app.di.TaskDispatcher
import app.util.ViewUtils

class BetOneProviderConsumer(val activity: BetOneActivity, val type: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(param: Any) {
        // type 0 opens the provider picker, any other value shows the insufficient balance dialog
        when (type) {
            0 -> {
                val model = param as SpinnerProviderModel
                val intent = Intent(
                    activity,
                    SpinnerProviderPickerActivity::class.java
                )
                intent.putExtra("OBJECT", model)
                activity.startActivity(intent)
            }
            else -> {
                // The value carries no data; the cast only checks that a Unit was emitted and
                // throws ClassCastException otherwise.
                param as Unit
                // All dialog text comes from string resources, so it follows the activity's
                // current locale.
                ViewUtils.showCommonDialog(
                    activity.supportFragmentManager,
                    CommonDialogModel(
                        activity.getString(R.string.insufficient_balance),
                        activity.getString(R.string.balance_insufficient_description),
                        activity.getString(R.string.deposit),
                        "",
                        R.drawable.ic_insufficent_balance_gradient_24dp,
                        true
                    ),
                    TaskDispatcher(activity, 3)
                )
            }
        }
    }
}
