package app.ui3

import app.banner.BannerRepository
import app.repository.AccountRepository
import app.repository.AppRepository
import app.repository.BetRepository
import repository.ConfigRepository
import app.repository.HomeRepository
import app.repository.Logger
import app.repository.WalletRepository
import app.di.KoinDeclarations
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

    val appModule = module(moduleDeclaration = AppModuleDeclaration())

    /** Repository singletons. */
    val coreModule = module {
        // Each single is built on first request, and the same instance is returned every time
        // after that.
        single { BetRepository() }
        single { HomeRepository() }
        single { AccountRepository() }
        single { Logger() }
        single { WalletRepository() }
        single { AppRepository() }
        single { ConfigRepository() }
    }

    /** Application and helper singletons. */
    val dataModule = module {
        // androidApplication() needs the Android context supplied when Koin starts, and the cast
        // throws if the Application is not a BaseApplication.
        single { androidApplication() as BaseApplication }
        single { PlatformInfo() }
        single { SessionHolder() }
        single { SignatureHasher() }
        single { BannerRepository() }
        single { ResourceResolver() }
        single { DeviceUuidManager() }
        single { IntentEventBus() }
        single { AffiliateLinkStore() }
        single { AppsFlyerManager() }
        single { DeviceInfoProvider() }
        single { FileStorageHolder() }
        single { SessionManager() }
        single { NetworkChecker() }
        single { FileHelper() }
        single { DeviceInfo() }
        single { DisplayHelper() }
        single { FileStorageManager() }
    }

    val networkModule = module(moduleDeclaration = KoinDeclarations(2))
}
