/*
 * Supplies Koin definitions that build one object per call, chosen by kind, resolving constructor
 * arguments by type through scope.get(). Kinds other than 0 to 3 build DeviceInfoProvider, and the
 * parameters holder is ignored.
 */
package app.ui3

import app.auth.ResetPasswordViewModel
import app.helpers.DeviceInfoProvider
import app.referral2.AddCommissionViewModel
import app.repository.WalletRepository
import app.viewmodel.LiveChatViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KoinFactory(private val kind : Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        return when (kind) {
            0 -> WalletRepository()
            1 -> ResetPasswordViewModel(scope.get(), scope.get(), scope.get())
            2 -> AddCommissionViewModel(scope.get(), scope.get())
            3 -> LiveChatViewModel(scope.get(), scope.get(), scope.get())
            else -> DeviceInfoProvider(scope.get(), scope.get())
        }
    }
}
