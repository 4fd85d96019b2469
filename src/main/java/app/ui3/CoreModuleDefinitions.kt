/*
 * Koin definition factory for core objects. Each instance carries an index, and invoke builds the
 * object for that index, taking its constructor arguments from the Koin scope; any index other
 * than 0, 1 or 2 builds a SessionManager.
 */
package app.ui3

import android.app.Application
import app.auth.SpinnerProviderPickerViewModel
import app.dispatch.PartnershipViewModel
import app.helpers.IntentEventBus
import app.helpers.SessionManager
import app.platform.PlatformInfo
import app.repository.BetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 of Scope and ParametersHolder lets an instance stand where Koin expects a
 * definition lambda.
 */
class CoreModuleDefinitions(val index: Int) : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
    when (index) {
      0 -> return BetRepository()
      1 -> return SpinnerProviderPickerViewModel(scope.get(Application::class, null, null),
          scope.get(IntentEventBus::class, null, null))
      2 -> return PartnershipViewModel(scope.get(Application::class, null, null))
      else -> return SessionManager(scope.get(PlatformInfo::class, null, null))
    }
  }
}
