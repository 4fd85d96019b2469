/*
 * Gives RecyclerView rows built on view binding lazy access to Koin-provided helpers, with the
 * binding's root as the item view. Each helper is resolved on first access, from the holder's own
 * scope when it is a KoinScopeComponent and from the Koin root scope otherwise. Creating a holder
 * therefore resolves nothing.
 */
package app.ui3

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.helpers.DisplayHelper
import app.helpers.IntentEventBus
import app.helpers.ResourceResolver
import app.helpers.SessionHolder
import app.helpers.SessionManager
import app.platform.PlatformInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Handed out as a Lazy, so callers read .value to resolve it. The lookup uses Koin's platform
     * default lazy mode.
     */
    val sessionManager: Lazy<SessionManager> = lazy(
        KoinPlatformTools.defaultLazyMode(),
    ) {
        (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get(SessionManager::class, null, null)
    }
    private val displayHelper: Lazy<DisplayHelper> = lazy(
        KoinPlatformTools.defaultLazyMode(),
    ) {
        (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get(DisplayHelper::class, null, null)
    }
    /**
     * Delegated with by, so reading resourceResolver returns the resolved instance rather than a
     * Lazy.
     */
    val resourceResolver: ResourceResolver by lazy(
        KoinPlatformTools.defaultLazyMode(),
    ) {
        (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get(ResourceResolver::class, null, null)
    }
    private val platformInfo: Lazy<PlatformInfo> = lazy(
        KoinPlatformTools.defaultLazyMode(),
    ) {
        (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get(PlatformInfo::class, null, null)
    }
    private val intentEventBus: Lazy<IntentEventBus> = lazy(
        KoinPlatformTools.defaultLazyMode(),
    ) {
        (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get(IntentEventBus::class, null, null)
    }
    private val sessionHolder: Lazy<SessionHolder> = lazy(
        KoinPlatformTools.defaultLazyMode(),
    ) {
        (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get(SessionHolder::class, null, null)
    }

    /**
     * Renamed on the JVM because the getter of the resourceResolver property already takes the
     * name getResourceResolver.
     */
    @JvmName("resourceResolverOf")
    fun getResourceResolver(): ResourceResolver {
        return resourceResolver
    }

    /** The context-holding resolver the rows read colours and drawables through. */
    fun contextProvider(): ResourceResolver = resourceResolver

    /** The app-wide event bus, resolved on first .value. */
    val eventBus: Lazy<IntentEventBus> get() = intentEventBus
}
