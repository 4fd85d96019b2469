/*
 * Builds Koin definitions from an integer selector. Each invoke creates a new object from
 * dependencies taken from the given scope, and the ParametersHolder is ignored. Selectors 0 to 2
 * build two view models and ManagerG; any other value, including negative ones, builds a
 * FileHelper from the scope's Android context.
 */
package app.ui3

import android.app.Application
import app.helpers.FileHelper
import app.helpers.IntentEventBus
import app.helpers.SessionManager
import app.events.HistoryMasterDataViewModel
import app.viewmodel.BlogActivityViewModel
import app.referral2.ManagerG
import app.repository.AppRepository
import repository.ConfigRepository
import app.repository.WalletRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class KoinDefinitionFactory(private val type: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any? {
        return when (type) {
            0 -> HistoryMasterDataViewModel(
                scope.get(Application::class, null, null),
                scope.get(WalletRepository::class, null, null)
            )
            1 -> BlogActivityViewModel(
                scope.get(Application::class, null, null),
                scope.get(AppRepository::class, null, null),
                scope.get(IntentEventBus::class, null, null)
            )
            // Application and SessionManager are resolved first, then ConfigRepository and
            // IntentEventBus as the arguments are evaluated. A missing definition for any of them
            // throws from scope.get, and no object is built.
            2 -> {
                val application: Application = scope.get(Application::class, null, null)
                val sessionManager: SessionManager = scope.get(SessionManager::class, null, null)
                ManagerG(
                    application,
                    scope.get(ConfigRepository::class, null, null),
                    sessionManager,
                    scope.get(IntentEventBus::class, null, null)
                )
            }
            else -> FileHelper(
                scope.androidContext()
            )
        }
    }
}
