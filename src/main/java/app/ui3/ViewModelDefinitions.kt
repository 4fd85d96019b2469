/*
 * Koin definition factory whose index picks the object to build, with each constructor argument
 * fetched from the scope by class and with no qualifier. The scope must already hold Application
 * and every listed dependency, or scope.get fails when the definition runs. Index 0 builds a
 * WithdrawViewModel, 1 a BetTwoViewModel, 2 an AppUpdateViewModel, 3 a RegisterViewModel, and any
 * other index a BannerRepository.
 */
package app.ui3

import android.app.Application
import app.auth.RegisterViewModel
import app.banner.BannerRepository
import app.events.WithdrawViewModel
import app.bet.BetTwoViewModel
import app.helpers.AppsFlyerManager
import app.helpers.FileStorageHolder
import app.helpers.FileStorageManager
import app.helpers.IntentEventBus
import app.helpers.SessionManager
import app.helpers.SignatureHasher
import app.repository.BetRepository
import app.repository.Logger
import app.repository.WalletRepository
import app.viewmodel.AppUpdateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ViewModelDefinitions(val index: Int) : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
    when (index) {
      0 -> return WithdrawViewModel(scope.get(Application::class, null, null),
          scope.get(WalletRepository::class, null, null),
          scope.get(SessionManager::class, null, null),
          scope.get(SignatureHasher::class, null, null),
          scope.get(AppsFlyerManager::class, null, null),
          scope.get(IntentEventBus::class, null, null))
      // Arguments are positional, so their order must match the constructor; here a BetRepository
      // takes the place the SignatureHasher has for WithdrawViewModel.
      1 -> return BetTwoViewModel(scope.get(Application::class, null, null),
          scope.get(BetRepository::class, null, null),
          scope.get(WalletRepository::class, null, null),
          scope.get(SessionManager::class, null, null),
          scope.get(AppsFlyerManager::class, null, null),
          scope.get(IntentEventBus::class, null, null))
      2 -> return AppUpdateViewModel(scope.get(Application::class, null, null),
          scope.get(FileStorageHolder::class, null, null),
          scope.get(FileStorageManager::class, null, null),
          scope.get(IntentEventBus::class, null, null))
      3 -> return RegisterViewModel(scope.get(Application::class, null, null),
          scope.get(Logger::class, null, null),
          scope.get(SessionManager::class, null, null),
          scope.get(SignatureHasher::class, null, null),
          scope.get(AppsFlyerManager::class, null, null))
      else -> return BannerRepository()
    }
  }
}
