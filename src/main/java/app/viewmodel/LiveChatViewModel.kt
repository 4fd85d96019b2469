/*
 * Holds the live chat links and an event that carries a chat URL. ResponseDispatcher case 0 saves
 * the CMS response and fills liveChatLinks with its active live chat entries.
 */
package app.viewmodel

import android.app.Application
import app.ui3.BaseViewModel
import com.evneren.master4d.server.response.ContactUs
import app.repository.AppRepository
import app.helpers.SessionManager
import app.util.LiveDataFactory
import java.util.ArrayList

class LiveChatViewModel(
    application: Application,
    val repository: AppRepository,
    val sessionManager: SessionManager
) : BaseViewModel(application) {

    override fun getScreenName(): String = "live_chat"

    // ── State ─────────────────────────────────────────────────────────────
    val liveChatLinks = LiveDataFactory.create<ArrayList<ContactUs>>()

    // ── Events ────────────────────────────────────────────────────────────
    val chatUrlEvent = LiveDataFactory.createEvent<String>()
}
