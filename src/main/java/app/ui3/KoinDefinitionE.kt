/*
 * Produces one object from a Koin scope for the kid it was created with. Kids 0 to 2 get gateway,
 * settings and affiliate view models, kid 3 a FileStorageHolder, and any other kid an
 * ErrorReporter. Dependencies are fetched by class with scope.get, so invoking this object is what
 * resolves them, and a type with no definition makes that call throw.
 */
package app.ui3

import app.events.TelcoGatewayViewModel
import app.helpers.FileStorageHolder
import app.helpers.FileStorageManager
import app.network2.ErrorReporter
import app.referral2.AffiliateGroupViewModel2
import app.viewmodel.SettingViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KoinDefinitionE(
    val kid: Int,
) : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): Any {
        // Any kid above 3 or below 0 builds the ErrorReporter. Its DisplayHelper argument is the
        // type that KoinDefinitionA's last branch can create.
        return when (kid) {
            // Takes the same three kinds of argument as PaymentGatewayViewModel in
            // KoinDefinitionD.
            0 -> TelcoGatewayViewModel(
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
            )

            1 -> SettingViewModel(
                scope.get<android.app.Application>(android.app.Application::class, null, null),
                scope.get<app.repository.SettingRepository>(app.repository.SettingRepository::class, null, null),
                scope.get<app.helpers.SessionManager>(app.helpers.SessionManager::class, null, null),
                scope.get<app.helpers.IntentEventBus>(
                    app.helpers.IntentEventBus::class,
                    null,
                    null,
                ),
            )

            2 -> AffiliateGroupViewModel2(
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

            // Wraps the scope's FileStorageManager, the same way SessionHolder in KoinDefinitionB
            // wraps a SessionManager.
            3 -> FileStorageHolder(scope.get<FileStorageManager>(FileStorageManager::class, null, null))

            else -> ErrorReporter(
                scope.androidContext(),
                scope.get<app.helpers.SessionManager>(app.helpers.SessionManager::class, null, null),
                scope.get<app.helpers.DisplayHelper>(app.helpers.DisplayHelper::class, null, null),
            )
        }
    }
}
