package app.listeners

import app.bet.BetOneViewModel2
import app.events.EventConsumer
import app.util.DialogCallback
import com.evneren.master4d.module.bet.ui.activity.BetOneConfirmationActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Answer to the remove-number confirmation on the BetOne confirmation screen: on yes, the round at
 * [position] is removed from the screen's view model (EventConsumer case 10).
 */
class RemoveNumberListener(
    private val activity: BetOneConfirmationActivity,
    private val position: Int,
) : DialogCallback {

    override fun onPositiveClick() {
        EventConsumer(activity.getViewModel<BetOneViewModel2>(), 10).accept(position)
    }

    override fun onNegativeClick() {
    }
}
