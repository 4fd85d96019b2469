/*
 * Maps a kid number to one object built from a Koin scope: four view models for kids 0 to 3 and a
 * SessionHolder for anything else. Each branch resolves its arguments with scope.get by class,
 * passing null for qualifier and parameters, so the unqualified definitions of those types are
 * used. Each invocation calls the constructor anew.
 */
package app.ui3

import app.callbacks.PackageRankViewModel
import app.callbacks.ProfileViewModel
import app.auth.SpinnerPickerViewModel
import app.helpers.SessionHolder
import app.referral2.AddCommPlanViewModel
import app.repository.AppRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KoinDefinitionB(
    val kid: Int,
) : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): Any {
        // Any kid other than 0 to 3, such as 4 or -1, yields a SessionHolder wrapping the scope's
        // SessionManager.
        return when (kid) {
            0 -> PackageRankViewModel(scope.get<android.app.Application>(android.app.Application::class, null, null))

            1 -> SpinnerPickerViewModel(
                scope.get<android.app.Application>(android.app.Application::class, null, null),
                scope.get<app.helpers.IntentEventBus>(
                    app.helpers.IntentEventBus::class,
                    null,
                    null,
                ),
            )

            // ConfigRepository here comes from the top-level repository package, not from
            // app.repository like the other repositories in this document.
            2 -> AddCommPlanViewModel(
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

            // This is the widest branch, with seven scope lookups. A missing definition for any
            // one of them makes the whole invocation throw rather than build a partial view model.
            3 -> ProfileViewModel(
                scope.get<android.app.Application>(android.app.Application::class, null, null),
                scope.get<app.helpers.SessionManager>(app.helpers.SessionManager::class, null, null),
                scope.get(
                    app.repository.AccountRepository::class,
                    null,
                    null,
                ),
                scope.get(AppRepository::class, null, null),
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
                scope.get<app.helpers.IntentEventBus>(
                    app.helpers.IntentEventBus::class,
                    null,
                    null,
                ),
            )

            else -> SessionHolder(scope.get<app.helpers.SessionManager>(app.helpers.SessionManager::class, null, null))
        }
    }
}
