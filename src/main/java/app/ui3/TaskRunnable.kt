/*
 * Runs one of three tasks chosen by type, casting target and argument to what that task needs, so
 * a mismatched pair throws ClassCastException when run. Type 0 shows a common dialog on an
 * activity, type 1 shows a short toast from a dialog fragment, and any other type runs a wrapped
 * Runnable at background priority.
 */
package app.ui3

import android.os.Process
import android.widget.Toast
import com.evneren.master4d.R
import com.evneren.master4d.base.DialogMessageModel
import com.evneren.master4d.common.model.CommonDialogModel
import app.util.ViewUtils

class TaskRunnable(private val type: Int, private val target: Any, private val argument: Any) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val model = argument as DialogMessageModel
                (target as BaseActivity).apply {
                    // The dialog message is the string resource model.id formatted with param and
                    // param2.
                    ViewUtils.showCommonDialog(
                        supportFragmentManager,
                        CommonDialogModel(
                            "",
                            getString(
                                model.id,
                                model.param,
                                model.param2,
                            ),
                            getString(R.string.ok),
                            "",
                            null,
                            true,
                        ),
                        null,
                    )
                }
            }
            1 -> {
                val model = argument as String
                (target as BaseDialogFragment).apply {
                    // Nothing is shown if the dialog fragment is detached by the time this runs.
                    activity?.let { Toast.makeText(it, model, Toast.LENGTH_SHORT).show() }
                }
            }
            else -> {
                val model = argument as Runnable
                // This is the standard-library run scope function, so the block executes at once
                // rather than re-entering this run(). The priority change applies to the calling
                // thread and stays after the task. A failure to set it is ignored, so the wrapped
                // task still runs.
                run {
                    try {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                    } catch (_: Throwable) {
                    }

                    model.run()
                }
            }
        }
    }
}
