package app.di

import android.content.Context
import android.os.Bundle
import app.context.ContextFactory
import app.di.support.InstanceProvider
import app.di.support.SingletonProvider
import app.factory.SelectingFactory
import app.helpers.DeviceInfo as PrinterManager
import app.registry.RegistryFactory
import io.reactivex.rxjava3.functions.Consumer
import app.scheduling.DispatcherFactory
import app.scheduling.SchedulerFactory
import app.sdk.SdkException
import app.startup.InitializerFactory
import app.storage.StoreFactory
import app.storage.config.StoreConfigFactory
import app.support.DefaultFactory
import app.upload.UploaderFactory
import app.util.DialogCallback
import app.viewmodel.AppUpdateViewModel
import app.web.BrowserDialog
import app.web.BrowserDialogFragment
import com.evneren.master4d.R
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity

/**
 * One class serves several callback interfaces; kind picks what accept does, and each method casts
 * target, so a mismatched target throws ClassCastException.
 */
class TaskDispatcher : Consumer<Any?>, BrowserDialog.CompletionListener, DialogCallback {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, so build() on this instance throws.
     */
    constructor() {
        kind = 0
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // Wires up the provider graph; [target] must hold the Context.
    fun build(): AppGraph {
        // A null target fails fast with IllegalStateException; a non-Context target throws
        // ClassCastException instead.
        val context = target as Context?
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val graph = AppGraph()
        graph.executorProvider = SingletonProvider.wrap(ExecutorFactory.Holder.INSTANCE)
        val contextProvider = InstanceProvider(context)
        graph.contextProvider = contextProvider
        val contextFactory = ContextFactory(contextProvider)
        graph.registryProvider = SingletonProvider.wrap(RegistryFactory(contextProvider, contextFactory))
        graph.schemaProvider = SelectingFactory(graph.contextProvider, 2)
        val storeConfigProvider = SingletonProvider.wrap(StoreConfigFactory(graph.contextProvider))
        val storeProvider = SingletonProvider.wrap(StoreFactory(graph.schemaProvider, storeConfigProvider))
        graph.storeProvider = storeProvider
        val defaultFactory = DefaultFactory()
        val graphContextProvider = graph.contextProvider
        val schedulerFactory = SchedulerFactory(graphContextProvider, storeProvider, defaultFactory)
        val executorProvider = graph.executorProvider
        val registryProvider = graph.registryProvider
        // The same singleton storeProvider fills both store parameters here and in the factories
        // below.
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
        // Wrapped last because RuntimeFactory needs the dispatcher, uploader and initializer
        // factories already built.
        graph.runtimeProvider =
            SingletonProvider.wrap(RuntimeFactory(dispatcherFactory, uploaderFactory, initializerFactory))
        return graph
    }

    override fun accept(value: Any?) {
        when (kind) {
            // Kind 1 resets download state after a failure: shows the error message, clears the
            // downloading flag and zeroes progress.
            1 -> {
                val viewModel = target as AppUpdateViewModel
                viewModel.messageRes.emit(R.string.unexpected_error)
                viewModel.isDownloading.emit(false)
                viewModel.downloadedBytes.emit(0.0f)
            }
            else -> (target as PrinterManager).messageRes.emit(R.string.device_paired_ready_to_print)
        }
    }

    override fun onComplete(values: Bundle?, error: SdkException?) {
        (target as BrowserDialogFragment).handleCompletion(values, error)
    }

    override fun notifyBetAction() {
        (target as BetOneActivity).clearRequest.emit(Unit)
    }

    /**
     * Dismissal needs no action for any kind.
     */
    override fun onDismissed() {
    }
}
