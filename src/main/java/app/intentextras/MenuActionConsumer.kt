/*
 * Handles a Unit event from the settings fragment by type. Type 0 asks the user to confirm logout
 * in a common dialog, and any other type opens HowToBetActivity.
 */
package app.intentextras

import android.content.Intent
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.common.model.CommonDialogModel
import com.evneren.master4d.module.bet.ui.activity.HowToBetActivity
import io.reactivex.rxjava3.functions.Consumer

class MenuActionConsumer(val fragment: SettingFragment, val type: Int) : Consumer<Unit> {

    override fun accept(t: Unit) {
        when (type) {
            0 -> with(fragment) {
                // The dialog goes on childFragmentManager, so it belongs to the fragment.
                // EventForwarder case 0 takes its positive click, so confirming emits on the
                // fragment's clearCacheSignal, while cancelling does nothing.
                ViewUtils.showCommonDialog(
                    childFragmentManager,
                    CommonDialogModel(
                        getString(R.string.logout),
                        getString(R.string.confirm_to_logout),
                        getString(R.string.logout),
                        getString(R.string.cancel),
                        R.drawable.ic_logout_gradient_24dp,
                        true,
                    ),
                    EventForwarder(fragment, 0),
                )
            }

            else -> fragment.startActivity(Intent(fragment.requireContext(), HowToBetActivity::class.java))
        }
    }
}
