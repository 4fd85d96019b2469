package app.memberreport

import android.content.DialogInterface
import app.databinding.ResetBinding

/**
 * Closes the summary report's message dialog (EventHandler kind 3) and resets the pull-to-refresh
 * spinner of the report list, so the list can be refreshed again.
 */
class ResetDialogListener(private val binding: ResetBinding) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        binding.lottieSwipeRefreshLayout.swipeRefreshLayout.isRefreshing = false
        dialog?.dismiss()
    }
}
