/*
 * Builds app objects for Koin. Each instance is a Function2 bound to one kid number, and invoking
 * it with a scope constructs the object for that kid. Every constructor argument is pulled from
 * the scope by class, with no qualifier or parameters. Kids 0 to 3 pick specific view models, and
 * any other value falls to the last branch. Argument order in each branch must match the
 * constructor, and a type the scope cannot resolve fails when this is invoked, not when the object
 * is created.
 */
package app.ui3

import app.bet.BetOneConfirmationViewModel as BetOneViewModel2
import app.dispatch.LotteryDataViewModel
import app.helpers.DisplayHelper
import app.repository.AppRepository
import app.viewmodel.ChangeLanguageViewModel
import app.viewmodel.PackageSelectionViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KoinDefinitionA(
    val kid: Int,
) : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): Any {
        return when (kid) {
            0 -> PackageSelectionViewModel(
                scope.get<android.app.Application>(android.app.Application::class, null, null),
                scope.get<app.helpers.SessionManager>(app.helpers.SessionManager::class, null, null),
                scope.get(
                    AppRepository::class,
                    null,
                    null,
                ),
                scope.get<app.helpers.AppsFlyerManager>(
                    app.helpers.AppsFlyerManager::class,
                    null,
                    null,
                ),
                scope.get<app.helpers.IntentEventBus>(
                    app.helpers.IntentEventBus::class,
                    null,
                    null,
                ),
            )

            // BetOneViewModel2 is the import alias for BetOneConfirmationViewModel. It takes a
            // BetRepository where kid 0 takes an AppRepository.
            1 -> BetOneViewModel2(
                scope.get<android.app.Application>(android.app.Application::class, null, null),
                scope.get(
                    app.repository.BetRepository::class,
                    null,
                    null,
                ),
                scope.get<app.helpers.SessionManager>(app.helpers.SessionManager::class, null, null),
                scope.get<app.helpers.AppsFlyerManager>(
                    app.helpers.AppsFlyerManager::class,
                    null,
                    null,
                ),
                scope.get<app.helpers.IntentEventBus>(
                    app.helpers.IntentEventBus::class,
                    null,
                    null,
                ),
            )

            2 -> LotteryDataViewModel(scope.get<android.app.Application>(android.app.Application::class, null, null))

            // Needs a SessionHolder, which KoinDefinitionB's last branch can build from a
            // SessionManager. Any kid above 3 instead returns a DisplayHelper built on the Koin
            // android context.
            3 -> ChangeLanguageViewModel(
                scope.get<android.app.Application>(android.app.Application::class, null, null),
                scope.get<app.helpers.SessionManager>(app.helpers.SessionManager::class, null, null),
                scope.get<app.helpers.SessionHolder>(app.helpers.SessionHolder::class, null, null),
            )

            else -> DisplayHelper(scope.androidContext())
        }
    }
}
