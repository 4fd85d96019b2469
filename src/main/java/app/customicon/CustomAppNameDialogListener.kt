package app.customicon

import com.evneren.master4d.module.main.ui.activity.CustomAppNameAndIconActivity

/**
 * The buttons of the "custom app name and icon" confirm dialog. Confirming sends
 * CHANGE_CUSTOM_ICON on the app's event bus, which stores the picked icon (CallbackDispatcher3
 * case 10); cancelling changes nothing.
 */
class CustomAppNameDialogListener(private val activity: CustomAppNameAndIconActivity) : app.util.DialogCallback {
    override fun onPositiveClick() {
        activity.eventBus.emitEvent("CHANGE_CUSTOM_ICON", null)
    }

    override fun onNegativeClick() {}
}
