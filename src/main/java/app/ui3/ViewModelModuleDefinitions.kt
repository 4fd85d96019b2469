/*
 * Koin definition factory of the same shape: index 0 builds a DepositViewModel, 1 a
 * BetThreeViewModel, 2 a ChangePasswordViewModel, and any other index a ResourceResolver. The view
 * models get Application and their repositories from the scope, while the ResourceResolver gets
 * its context from androidContext(), which needs Koin to have been started with an Android
 * context.
 */
package app.ui3

import android.app.Application
import app.bet.BetThreeViewModel
import app.callbacks.ChangePasswordViewModel
import app.events.DepositViewModel
import app.helpers.IntentEventBus
import app.helpers.ResourceResolver
import app.helpers.SessionManager
import app.helpers.SignatureHasher
import app.repository.BetRepository
import app.repository.Logger
import app.repository.WalletRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ViewModelModuleDefinitions(val index: Int) : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
    when (index) {
      0 -> return DepositViewModel(scope.get(Application::class, null, null),
          scope.get(WalletRepository::class, null, null),
          scope.get(IntentEventBus::class, null, null))
      1 -> return BetThreeViewModel(scope.get(Application::class, null, null),
          scope.get(BetRepository::class, null, null),
          scope.get(WalletRepository::class, null, null),
          scope.get(SessionManager::class, null, null),
          scope.get(IntentEventBus::class, null, null))
      2 -> return ChangePasswordViewModel(scope.get(Application::class, null, null),
          scope.get(Logger::class, null, null),
          scope.get(SignatureHasher::class, null, null))
      else -> return ResourceResolver(scope.androidContext())
    }
  }
}
