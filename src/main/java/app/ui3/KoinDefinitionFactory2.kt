/*
 * Builds objects for the Koin container, with kind choosing which one. Constructor arguments are
 * resolved from the same scope by class, with no qualifier or parameters, so each needed type must
 * already be defined there. Kind 4 and any other value outside 0 to 3 produce an
 * AccountRepository.
 */
package app.ui3

import android.app.Application
import android.content.Context
import app.dispatch.DailyCheckInDialogViewModel
import app.events.TransferViewModel
import app.helpers.AppsFlyerManager
import app.helpers.FileStorageManager
import app.helpers.SessionManager
import app.referral2.SummaryReportViewModel
import app.repository.AccountRepository
import repository.ConfigRepository
import app.repository.WalletRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KoinDefinitionFactory2(
    val kind: Int
) : Function2<Scope, ParametersHolder, Any> {

    /**
     * The ParametersHolder is never read, so values passed at injection time have no effect. The
     * object is built at the moment the lambda is invoked.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return when (kind) {
            0 -> DailyCheckInDialogViewModel(
                scope.get<Application>(Application::class, null, null),
                scope.get<AppsFlyerManager>(AppsFlyerManager::class, null, null)
            )
            1 -> TransferViewModel(
                scope.get<Application>(Application::class, null, null),
                scope.get<WalletRepository>(WalletRepository::class, null, null),
                scope.get<SessionManager>(SessionManager::class, null, null)
            )
            2 -> SummaryReportViewModel(
                scope.get<Application>(Application::class, null, null),
                scope.get<ConfigRepository>(ConfigRepository::class, null, null)
            )
            3 -> FileStorageManager(
                scope.get<Context>(Context::class, null, null)
            )
            else -> AccountRepository()
        }
    }
}
