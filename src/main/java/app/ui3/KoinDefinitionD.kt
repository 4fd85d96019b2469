/*
 * Selects one object by kid for a Koin definition and builds it. Kids 0 to 2 get wallet and
 * affiliate view models whose arguments are resolved from the given scope by class. Kid 3 gets a
 * Logger and any other kid a DeviceInfo, both made with no arguments.
 */
package app.ui3

import app.helpers.DeviceInfo
import app.referral2.AffiliateGroupViewModel
import app.events.PaymentGatewayViewModel
import app.events.WalletViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KoinDefinitionD(
    val kid: Int,
) : Function2<Scope, ParametersHolder, Any> {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): Any {
        return when (kid) {
            // Unlike WalletViewModel below, this gets no SessionManager or IntentEventBus. Its
            // three arguments must stay in the constructor's order.
            0 -> PaymentGatewayViewModel(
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

            1 -> WalletViewModel(
                scope.get<android.app.Application>(android.app.Application::class, null, null),
                scope.get(
                    app.repository.WalletRepository::class,
                    null,
                    null,
                ),
                scope.get<app.helpers.SessionManager>(app.helpers.SessionManager::class, null, null),
                scope.get<app.helpers.IntentEventBus>(
                    app.helpers.IntentEventBus::class,
                    null,
                    null,
                ),
            )

            // ConfigRepository comes from the top-level repository package, the same class that
            // KoinDefinitionB and E resolve for their commission and affiliate view models.
            2 -> AffiliateGroupViewModel(
                scope.get<android.app.Application>(android.app.Application::class, null, null),
                scope.get(
                    repository.ConfigRepository::class,
                    null,
                    null,
                ),
                scope.get<app.helpers.SessionManager>(app.helpers.SessionManager::class, null, null),
                scope.get<app.helpers.IntentEventBus>(
                    app.helpers.IntentEventBus::class,
                    null,
                    null,
                ),
            )

            // Kids 3 and above need nothing from the scope. For example, kid 9 reaches the else
            // branch and returns a new DeviceInfo.
            3 -> app.repository.Logger()

            else -> DeviceInfo()
        }
    }
}
