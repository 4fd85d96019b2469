package app.login

import androidx.fragment.app.Fragment
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.base.DialogMessageModel
import com.evneren.master4d.common.model.CommonDialogModel

/**
 * Shows a view model's dialog message on a fragment's screen: a common dialog with no title, the
 * message (the model's string resource formatted with its two parameters) and an OK button. kind
 * names the dispatcher case that posts it.
 */
class ShowMessageRunnable(
    private val kind: Int,
    private val fragment: Fragment,
    private val model: DialogMessageModel,
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        ViewUtils.showCommonDialog(
            fragment.childFragmentManager,
            CommonDialogModel(
                "",
                fragment.getString(model.id, model.param, model.param2),
                fragment.getString(R.string.ok),
                "",
                null,
                true,
            ),
            null,
        )
    }
}
