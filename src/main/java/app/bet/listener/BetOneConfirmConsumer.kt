/*
 * Starts another screen from the bet-one activity each time an RxJava stream emits, with the type
 * fixed at construction choosing which one; the emitted value is passed on under the "OBJECT"
 * extra, so the target activity must read that key.
 */
package app.bet.listener

import android.content.Intent
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.common.activity.SpinnerPickerActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.master4d.server.body.CustomPlaceBetParam

class BetOneConfirmConsumer(val activity: BetOneActivity, val type: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(param: Any) {
        // type 0 opens the bet confirmation, any other value opens the spinner picker
        when (type) {
            0 -> {
                // A value of any other class throws ClassCastException here, so each stream must
                // be paired with a consumer of the matching type.
                val obj = param as CustomPlaceBetParam
                val targetIntent = Intent(
                    activity,
                    BetOneConfirmationActivity::class.java
                )
                targetIntent.putExtra("OBJECT", obj)
                activity.startActivity(targetIntent)
            }
            else -> {
                val result = param as SpinnerModel
                val pickerIntent = Intent(activity, SpinnerPickerActivity::class.java)
                pickerIntent.putExtra("OBJECT", result)
                activity.startActivity(pickerIntent)
            }
        }
    }
}
