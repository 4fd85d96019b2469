/*
 * Constructs one of five objects, chosen by kid, for a Koin definition: three payment and report
 * view models, an application object, and an AppsFlyerManager. The view model arguments all come
 * from the invoking scope by class. The fallback branch also takes the Android context registered
 * with Koin.
 */
package app.ui3

import app.events.BankTransferViewModel
import app.helpers.AppsFlyerManager
import app.referral2.MemberReportViewModel
import app.viewmodel.PromotionViewModel
import com.evneren.master4d.base.BaseApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KoinDefinitionC(
    val kid: Int,
) : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): Any {
        // Any kid other than 0 to 3 falls to the AppsFlyerManager branch, which needs
        // androidContext registered when Koin starts.
        return when (kid) {
            // Takes the WalletRepository and SignatureHasher that KoinDefinitionD's payment view
            // models also take. It also takes an AppsFlyerManager, such as the one this class's
            // last branch builds.
            0 -> BankTransferViewModel(
                scope.get<android.app.Application>(android.app.Application::class, null, null),
                scope.get(
                    app.repository.WalletRepository::class,
                    null,
                    null,
                ),
                scope.get<app.helpers.SignatureHasher>(
                    app.helpers.SignatureHasher::class,
                    null,
                    null,
                ),
                scope.get<AppsFlyerManager>(
                    AppsFlyerManager::class,
                    null,
                    null,
                ),
                scope.get<app.helpers.IntentEventBus>(
                    app.helpers.IntentEventBus::class,
                    null,
                    null,
                ),
            )

            1 -> PromotionViewModel(
                scope.get<android.app.Application>(android.app.Application::class, null, null),
                scope.get(
                    app.repository.AppRepository::class,
                    null,
                    null,
                ),
            )

            2 -> MemberReportViewModel(
                scope.get<android.app.Application>(android.app.Application::class, null, null),
                scope.get(
                    repository.ConfigRepository::class,
                    null,
                    null,
                ),
                scope.get<app.helpers.IntentEventBus>(
                    app.helpers.IntentEventBus::class,
                    null,
                    null,
                ),
            )

            // Calls the BaseApplication constructor directly with no scope lookup, so each
            // invocation yields a newly constructed object.
            3 -> BaseApplication()

            else -> AppsFlyerManager(
                scope.androidContext(),
                scope.get<app.helpers.SessionManager>(app.helpers.SessionManager::class, null, null),
            )
        }
    }
}
