package app.viewmodel

import android.app.Application
import app.ui3.BaseViewModel
import com.evneren.master4d.base.CustomAppNameAndIcon
import app.helpers.SessionManager
import app.helpers.IntentEventBus
import app.util.LiveDataFactory
import java.util.ArrayList

class CustomAppNameAndLogoViewModel(
    application: Application,
    val sessionManager: SessionManager,
    val signalManager: IntentEventBus
) : BaseViewModel(application) {

    override fun getScreenName(): String = "custom_app_name_and_logo"

    // ── State ─────────────────────────────────────────────────────────────
    val appNameAndIcons     = LiveDataFactory.create<ArrayList<CustomAppNameAndIcon>>()

    /**
     * The name and logo selections are tracked apart, so they may differ, and neither is checked
     * against the list size here.
     */
    val selectedIndex       = LiveDataFactory.create<Int>()

    val selectedLogoIndex   = LiveDataFactory.create<Int>()

    val saveEvent           = LiveDataFactory.createEvent<Unit>()

    // Names the screen and the dispatchers use.
    val activityState get() = uiState
    /** The chosen entry, saved under APP_CUSTOM_NAME_AND_ICON when the change is confirmed. */
    val selectedIconId get() = selectedIndex
    /** The stored entry, which the list ticks. */
    val currentIconID get() = selectedLogoIndex
    val preferenceManager get() = IconPreference(sessionManager.sharedPreference)

    /** Lists the app name and logo choices with the stored one selected. */
    fun loadAppIcons() {
        selectedLogoIndex.onNext(sessionManager.sharedPreference.get(0, "APP_CUSTOM_NAME_AND_ICON") as Int)
        // The app's own name, and one plain alternative name and logo (entry 1), under which no notification shows.
        appNameAndIcons.onNext(arrayListOf(CustomAppNameAndIcon(appNameTextId = com.evneren.master4d.R.string.app_name),
            CustomAppNameAndIcon(com.evneren.master4d.R.string.custom_app_name_plain, com.evneren.master4d.R.drawable.ic_avatar_logo)))
    }

    /** A tapped entry is selected by its position, then saved (CallbackDispatcher2 kind 16). */
    fun onAppIconClicked(item: CustomAppNameAndIcon) {
        val position = appNameAndIcons.value?.indexOf(item) ?: -1
        if (position >= 0) app.callback.CallbackDispatcher2(this, 16).accept(position)
    }

    fun onAppEvent(event: Pair<String?, android.content.Intent?>) = app.callback.CallbackDispatcher3(this, 10).accept(event)

    /** Saving goes through the CHANGE_CUSTOM_ICON event, which stores the selected entry. */
    fun persistData() = signalManager.emitEvent("CHANGE_CUSTOM_ICON", null)

    class IconPreference(private val platformInfo: app.platform.PlatformInfo) {
        val preference get() = this
        fun saveInt(value: Int, key: String) = platformInfo.put(value, key)
    }
}
