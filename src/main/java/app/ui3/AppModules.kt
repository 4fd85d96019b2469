/*
 * Builds the Koin modules that make up the app's dependency graph: repositories with no-argument
 * constructors, the application plus helper and manager objects, and an error reporter. Each
 * `single` holds one shared instance, created on first request. Each `get()` argument is resolved
 * by its parameter type when that instance is built, so every type it asks for must be registered
 * in some loaded module.
 */
package app.ui3

import app.banner.BannerRepository
import app.repository.AccountRepository
import app.repository.AppRepository
import app.repository.BetRepository
import repository.ConfigRepository
import app.repository.HomeRepository
import app.repository.Logger
import app.repository.SettingRepository
import app.repository.WalletRepository
import app.network2.ErrorReporter
import managers.AppConfig
import managers.BranchManager
import app.helpers.AffiliateLinkStore
import app.helpers.AppsFlyerManager
import app.helpers.DeviceInfo
import app.helpers.DeviceInfoProvider
import app.helpers.DeviceUuidManager
import app.helpers.DisplayHelper
import app.helpers.FileHelper
import app.helpers.FileStorageHolder
import app.helpers.FileStorageManager
import app.helpers.IntentEventBus
import app.helpers.NetworkChecker
import app.helpers.ResourceResolver
import app.helpers.SessionHolder
import app.helpers.SessionManager
import app.helpers.SignatureHasher
import app.platform.PlatformInfo
import com.evneren.master4d.base.BaseApplication
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/** Koin modules of the app. */
object AppModules {

    val viewModelModule = AppModule

    /** Repository singletons. */
    val repositoryModule = module {
        // These have no constructor arguments, so they depend on nothing else in the graph.
        single { BetRepository() }
        single { HomeRepository() }
        single { AccountRepository() }
        single { Logger() }
        single { WalletRepository() }
        single { AppRepository() }
        single { ConfigRepository() }
        single { SettingRepository() }
    }

    /** Application and helper singletons. */
    val managerModule = module {
        // Registering the Android application as BaseApplication lets later `get()` calls that
        // need it resolve; the cast throws if the running application is not a BaseApplication.
        single { androidApplication() as BaseApplication }
        single { PlatformInfo(get()) }
        single { SessionHolder(get()) }
        single { SignatureHasher() }
        single { BannerRepository() }
        single { ResourceResolver(get()) }
        single { DeviceUuidManager() }
        single { IntentEventBus() }
        single { AffiliateLinkStore(get()) }
        // Both arguments are looked up by their own parameter types, which may be different
        // registrations.
        single { AppsFlyerManager(get(), get()) }
        single { DeviceInfoProvider(get(), get()) }
        single { FileStorageHolder(get()) }
        single { SessionManager(get()) }
        single { NetworkChecker(get()) }
        single { FileHelper(get()) }
        single { DeviceInfo() }
        single { DisplayHelper(get()) }
        single { FileStorageManager(get()) }
        single { AppConfig() }
        single { BranchManager(get()) }
    }

    /**
     * Its three constructor arguments come from the graph, so the modules defining them must be
     * loaded together with this one.
     */
    val networkModule = module { single { ErrorReporter(get(), get(), get()) } }
}
