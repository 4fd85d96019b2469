/*
 * Builds one of three objects chosen by the integer kind, taking constructor arguments from a Koin
 * scope by type. As a Function2 of Scope and ParametersHolder it can serve as a Koin definition,
 * and the passed parameters go unread.
 */
package app.ui3

import android.app.Application
import app.helpers.DeviceUuidManager
import app.helpers.IntentEventBus
import app.helpers.SignatureHasher
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.platform.PlatformInfo
import app.referral2.MyReferralUserViewModel
import repository.ConfigRepository
import app.repository.WalletRepository
import app.events.AddBankViewModel

class ServiceFactory(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Kind 0 gives AddBankViewModel, 1 gives MyReferralUserViewModel, and every other value
        // takes the else branch.
        return when (kind) {

            // 0
            0 -> AddBankViewModel(
                scope.get(Application::class, null, null),
                scope.get(WalletRepository::class, null, null),
                scope.get(SignatureHasher::class, null, null),
                scope.get(IntentEventBus::class, null, null)
            )


            // 1
            1 -> MyReferralUserViewModel(
                scope.get(Application::class, null, null),
                scope.get(ConfigRepository::class, null, null),
                scope.get(IntentEventBus::class, null, null)
            )

            else -> {
                // Both are resolved from the scope, though the manager is built without them.
                scope.androidContext()
                scope.get<PlatformInfo>(PlatformInfo::class, null, null)
                // Only this last expression is returned; each invoke constructs a fresh
                // DeviceUuidManager with no arguments.
                DeviceUuidManager()
            }
        }
    }
}
