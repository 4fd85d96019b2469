/*
 * Supplies Koin definitions that build one new object per call, chosen by kind, and ignore the
 * parameters holder. Each scope.get() resolves a constructor argument by its type from the current
 * scope, and any kind other than 0 to 3 builds PlatformInfo from the Android context.
 */
package app.ui3

import app.platform.PlatformInfo
import repository.ConfigRepository
import app.viewmodel.ChangeDisplayFontSizeViewModel
import app.viewmodel.ContactUsViewModel
import app.viewmodel.CustomAppNameAndLogoViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class KoinDefinition2(private val kind : Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): Any {
        return when (kind) {
            0 -> ConfigRepository()
            1 -> ContactUsViewModel(scope.get(), scope.get())
            2 -> CustomAppNameAndLogoViewModel(scope.get(), scope.get(), scope.get())
            3 -> ChangeDisplayFontSizeViewModel(scope.get(), scope.get())
            else -> PlatformInfo(scope.androidContext())
        }
    }
}
