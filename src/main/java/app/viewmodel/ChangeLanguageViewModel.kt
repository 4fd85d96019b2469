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

    // Names the screen and the dispatchers use.
    /** The master data's language list, whose null entries are left out. */
    val languageList get() = LanguageListInput()
    inner class LanguageListInput {
        fun onNext(list: ArrayList<Language?>) = languages.onNext(ArrayList(list.filterNotNull()))
    }
    /** The screen is ready: the languages of the master data are listed. */
    fun onReady() = app.callback.EventCallback(this, 16).accept(Unit)
    /** A tapped language is saved by its position in the list, then the app reloads. */
    fun onLanguageClicked(language: Language) {
        val position = languages.value?.indexOf(language) ?: -1
        if (position >= 0) app.callback.UiActionCallback(this, 11).accept(position)
    }
}
