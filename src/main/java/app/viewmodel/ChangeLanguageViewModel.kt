package app.viewmodel

import android.app.Application
import app.ui3.BaseViewModel
import com.evneren.master4d.server.response.Language
import app.helpers.SessionManager
import app.helpers.SessionHolder
import app.util.LiveDataFactory
import java.util.ArrayList

class ChangeLanguageViewModel(
    application: Application,
    val sessionManager: SessionManager,
    languageManager: SessionHolder
) : BaseViewModel(application) {

    override fun getScreenName(): String = "change_language"

    // ── State ─────────────────────────────────────────────────────────────
    val languages = LiveDataFactory.create<ArrayList<Language>>()

    // ── Events ────────────────────────────────────────────────────────────
    val languageChangedEvent = LiveDataFactory.createEvent<Unit>()
}
