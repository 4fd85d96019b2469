package app.repository

import app.helpers.SessionManager
import com.evneren.master4d.server.response.MasterDataCover
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The repository the sign-in, registration and currency screens are given. The master data it
 * serves is the copy stored in the session after the splash screen loads it.
 */
class Logger : KoinComponent {

    private val sessionManager: SessionManager by inject()

    fun getMasterDataCover(): MasterDataCover? = sessionManager.getMasterDataCover()
}
