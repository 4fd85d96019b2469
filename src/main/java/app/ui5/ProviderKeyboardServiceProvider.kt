/*
 * Supplies an IntentEventBus from Koin each time it is invoked, using the keyboard's own scope
 * when it has one and the root scope otherwise.
 */
package app.ui5

import com.evneren.master4d.common.view.CustomProviderKeyboard

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

import app.helpers.IntentEventBus

class ProviderKeyboardServiceProvider(val keyboard: CustomProviderKeyboard) :
    Function0<IntentEventBus> {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): IntentEventBus {
        val component: KoinComponent = keyboard
        // Passes no qualifier and no parameters.
        return (if (component is KoinScopeComponent) component.scope
        else component.getKoin().scopeRegistry.rootScope).get(IntentEventBus::class, null, null)
    }
}
