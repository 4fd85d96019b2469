/*
 * Opens a screen from the settings fragment on each Unit event. Type 0 starts
 * ChangePasswordActivity, and any other type starts HowToEarnActivity.
 */
package app.intentextras

import android.content.Intent
import com.evneren.master4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.master4d.module.home.ui.activity.HowToEarnActivity
import io.reactivex.rxjava3.functions.Consumer

class ProfileActionConsumer(val fragment: SettingFragment, val type: Int) : Consumer<Unit> {

    override fun accept(t: Unit) {
        when (type) {
            // requireContext throws if the fragment is detached when the event arrives.
            0 -> fragment.startActivity(Intent(fragment.requireContext(), ChangePasswordActivity::class.java))
            else -> fragment.startActivity(Intent(fragment.requireContext(), HowToEarnActivity::class.java))
        }
    }
}
