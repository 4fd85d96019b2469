// Library code (Firebase DataTransport runtime Dagger component builder; Facebook SDK FacebookDialogFragment web-dialog listener) that was merged into TaskDispatcher; nothing in the app reaches it; stays out of the build.
package app.di

import android.content.Context
import android.os.Bundle
import app.context.ContextFactory
import app.di.support.InstanceProvider
import app.di.support.SingletonProvider
import app.factory.SelectingFactory
import app.registry.RegistryFactory
import app.scheduling.DispatcherFactory
import app.scheduling.SchedulerFactory
import app.sdk.SdkException
import app.startup.InitializerFactory
import app.storage.StoreFactory
import app.storage.config.StoreConfigFactory
import app.support.DefaultFactory
import app.upload.UploaderFactory
import app.web.BrowserDialog
import app.web.BrowserDialogFragment

/**
 * build reads target as a Context and onComplete reads it as a BrowserDialogFragment, so a given
 * instance works with only one of the two.
 */
internal class TaskDispatcherLibrary(private val target: Any?) {
    // Wires up the provider graph; [target] must hold the Context.
    fun build(): AppGraph {
        // A null target throws IllegalStateException with the message "android.content.Context
        // must be set"; a non-null target of another type fails the cast instead.
        val context = target as Context?
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val graph = AppGraph()
        graph.executorProvider = SingletonProvider.wrap(ExecutorFactory.Holder.INSTANCE)
        val contextProvider = InstanceProvider(context)
        graph.contextProvider = contextProvider
        val contextFactory = ContextFactory(contextProvider)
        graph.registryProvider = SingletonProvider.wrap(RegistryFactory(contextProvider, contextFactory))
        // Graph fields are read back right after they are set, so the order matters:
        // contextProvider must be set before this line, and schemaProvider before the store
        // provider is built.
        graph.schemaProvider = SelectingFactory(graph.contextProvider, 2)
        val storeConfigProvider = SingletonProvider.wrap(StoreConfigFactory(graph.contextProvider))
        // One store provider instance is shared: it fills two slots of the dispatcher, three of
        // the uploader, two of the initializer and one of the scheduler.
        val storeProvider = SingletonProvider.wrap(StoreFactory(graph.schemaProvider, storeConfigProvider))
        graph.storeProvider = storeProvider
        val defaultFactory = DefaultFactory()
        val graphContextProvider = graph.contextProvider
        // The same scheduler factory feeds the dispatcher, uploader and initializer factories, and
        // it is the only user of defaultFactory.
        val schedulerFactory = SchedulerFactory(graphContextProvider, storeProvider, defaultFactory)
        val executorProvider = graph.executorProvider
        val registryProvider = graph.registryProvider
        val dispatcherFactory =
            DispatcherFactory(executorProvider, registryProvider, schedulerFactory, storeProvider, storeProvider)
        val uploaderFactory = UploaderFactory(
            graphContextProvider,
            registryProvider,
            storeProvider,
            schedulerFactory,
            executorProvider,
            storeProvider,
            storeProvider,
        )
        val initializerFactory = InitializerFactory(executorProvider, storeProvider, schedulerFactory, storeProvider)
        // Only the runtime provider combines the three factories; they are not stored on the graph
        // themselves.
        graph.runtimeProvider =
            SingletonProvider.wrap(RuntimeFactory(dispatcherFactory, uploaderFactory, initializerFactory))
        return graph
    }

    override fun onComplete(values: Bundle?, error: SdkException?) {
        (target as BrowserDialogFragment).handleCompletion(values, error)
    }
}
