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
}
