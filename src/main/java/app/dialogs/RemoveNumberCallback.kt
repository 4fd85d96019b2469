package app.dialogs

import app.util.DialogCallback
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity

/**
 * Answer to the remove-number confirmation on the BetOne screen: on yes, the round at [position]
 * is removed through the "BET_ONE_REMOVE_NUMBER" event, with the position under "INT".
 */
class RemoveNumberCallback(
    private val activity: BetOneActivity,
    private val position: Int,
) : DialogCallback {

    override fun onPositiveClick() {
        activity.eventLogger.emitEvent("BET_ONE_REMOVE_NUMBER") { putExtra("INT", position) }
    }

    override fun onNegativeClick() {
    }
}
