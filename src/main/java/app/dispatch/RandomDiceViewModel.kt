/*
 * Names the random_dice screen for BaseViewModel. The repository and session manager are plain
 * constructor parameters, and init builds two state subjects and one event subject without keeping
 * references to them.
 */
package app.dispatch

import android.app.Application
import app.helpers.SessionManager
import app.repository.AppRepository
import app.ui3.BaseViewModel
import app.util.LiveDataFactory

class RandomDiceViewModel(
    application: Application,
    repository: AppRepository,
    sessionManager: SessionManager,
) : BaseViewModel(application) {

    override fun getScreenName(): String {
        return "random_dice"
    }

    init {
        LiveDataFactory.createStateSubject<Any>()
        LiveDataFactory.createStateSubject<Any>()
        LiveDataFactory.createEventSubject<Any>()
    }
}
