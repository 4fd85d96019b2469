package app.intentextras

import androidx.viewbinding.ViewBinding
import app.databinding.ActionPanelBinding
import app.util.ViewUtils

class FileUtils {


    /** AppUpdateDialog's panel: the version to update to as its title, and Cancel only while the update is optional. */
    constructor(o: Any?, binding: ViewBinding) {
        val dialog = o as AppUpdateDialog
        val panel = binding as ActionPanelBinding
        dialog.subscribeTo(dialog.updateViewModel.updateVersion) { panel.titleTextView.text = it }
        dialog.subscribeTo(dialog.updateViewModel.forceUpdate) { panel.cancelButton.visibility = ViewUtils.toVisibility(!it) }
    }

    constructor() {
    }

}
