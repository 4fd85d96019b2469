/*
 * Builds one of four objects chosen by the integer kind, taking each constructor argument from a
 * Koin scope by type. Because it implements Function2 of Scope and ParametersHolder, an instance
 * can stand as a Koin definition; the passed parameters are never read.
 */
package app.ui3

import android.app.Application
import app.viewmodel.BlogFragmentViewModel
import app.helpers.AffiliateLinkStore
import app.helpers.AppsFlyerManager
import app.helpers.IntentEventBus
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.referral2.TurnoverViewModel
import app.repository.AppRepository
import repository.ConfigRepository
import app.repository.WalletRepository
import app.events.HistoryViewModel

class DefinitionFactory(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Kinds 0, 1 and 2 give HistoryViewModel, BlogFragmentViewModel and TurnoverViewModel; any
        // other value, say 7 or -1, gives an AffiliateLinkStore built on the scope's Android
        // context.
        return when (kind) {

            // 0
            0 -> HistoryViewModel(
                scope.get(Application::class, null, null),
                scope.get(WalletRepository::class, null, null),
                scope.get(AppsFlyerManager::class, null, null),
                scope.get(IntentEventBus::class, null, null)
            )
            // 1
            1 -> BlogFragmentViewModel(
                scope.get(Application::class, null, null),
                scope.get(AppRepository::class, null, null)
            )
            // 2
            2 -> TurnoverViewModel(
                scope.get(Application::class, null, null),
                scope.get(ConfigRepository::class, null, null)
            )
            else -> AffiliateLinkStore(scope.androidContext())
        }
    }
}
