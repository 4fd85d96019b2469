package com.evneren.master4d.base

import android.app.Application
import app.callbacks.ErrorDispatchHandler
import com.appsflyer.AppsFlyerLib
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.FacebookSdk
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.branch.referral.Branch
import managers.AppConfig
import managers.BranchManager
import app.memberreport.ReportDateCallback
import org.koin.core.context.startKoin
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.remoteconfig.AwsConfigFetcher
import app.remoteconfig.ConfigFallbackHandler
import com.evneren.master4d.server.remote_config.RemoteConfigModel
import app.startup.StartupErrorHandler
import app.ui3.ModeSupplier
import app.ui3.MultiSupplier
import app.ui3.SwitchSupplier
import tracking.AppsFlyerListener
import app.util.LiveDataFactory
import app.viewmodel.ResponseDispatcher
import app.helpers.SessionManager
import io.reactivex.rxjava3.disposables.Disposable

class BaseApplication : Application() {

    @Suppress("UNCHECKED_CAST")
    val appDependencies = lazy(MultiSupplier(this, 0)) as Lazy<SessionManager>
    val configHolder = lazy(SwitchSupplier(this, 0))
    val branchHolder = lazy(ModeSupplier(this, 0))

    lateinit var appsFlyer: AppsFlyerLib
    val disposables = CompositeDisposable()

    companion object {
        val unitEvents: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = LiveDataFactory.c()
    }

    /**
     * Builds the startup chain from AwsConfigFetcher, with errors routed to StartupErrorHandler.
     * The observer is returned so the caller can dispose it.
     */
    fun subscribeInit(onSuccess: (Any?) -> Any?): Disposable {
        val single = Single.fromCallable(AwsConfigFetcher())
        val io = Schedulers.io()
        val observed = single.subscribeOn(io).observeOn(AndroidSchedulers.mainThread())
        // A failed AWS fetch falls back to Firebase Remote Config before any error reaches the handler.
        val resumed = observed.onErrorResumeNext { ConfigFallbackHandler.apply(it) as Single<RemoteConfigModel> }
            .subscribeOn(io).observeOn(AndroidSchedulers.mainThread())
        val completable = resumed.flatMapCompletable { ReportDateCallback(this, onSuccess).apply(it) as Completable }
        return completable.subscribe({}, StartupErrorHandler(this))
    }

    override fun onCreate() {
        super.onCreate()
        // Koin starts first, and every holder value below is read after this.
        startKoin { ResponseDispatcher(this@BaseApplication, 4).invoke(this) }
        // Resolves the lazily injected config
        configHolder.value as AppConfig
        // Kept in disposables so onTerminate can release the subscription.
        disposables.add(subscribeInit(ErrorDispatchHandler(8, this)))

        appsFlyer = AppsFlyerLib.getInstance()
        // init must run before start.
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", AppsFlyerListener(), this)
        appsFlyer.start(this)
        configHolder.value as AppConfig
        // Turn on this switch to debug
        appsFlyer.setDebugLog(false)
        // Zero means no minimum gap between counted sessions.
        appsFlyer.setMinTimeBetweenSessions(0)

        // Fresco initialization, warns when it has already been done
        Fresco.initialize(this)
        // Facebook login (the LOGIN tab's login button) needs the SDK set up; its manifest provider does this on a
        // device, but the host creates manifest providers only when one is asked for, so it is done here as well.
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(this)

        // Branch logging and one-time instance setup
        val branchManager = branchHolder.value as BranchManager
        Branch.getAutoInstance(branchManager.context)
    }

    override fun onTerminate() {
        super.onTerminate()
        // Clears the held subscriptions without marking the container as disposed
        disposables.clear()
        // Koin goes with the application, so a new one (as the host makes for each run) starts it afresh.
        org.koin.core.context.stopKoin()
    }
}

// The names the dispatchers give subscribeInit: each fetches the remote config again and hands
// the callback the result once the startup chain completes. The returned subscription is kept
// with the application's own, so onTerminate releases it.

fun BaseApplication.fetchRemoteConfig(callback: (Any?) -> Any?): Disposable =
    subscribeInit(callback).also { disposables.add(it) }

fun BaseApplication.requestResult(callback: (Any?) -> Any?): Disposable = fetchRemoteConfig(callback)

fun BaseApplication.addCallback(callback: io.reactivex.rxjava3.functions.Consumer<Any>): Disposable =
    fetchRemoteConfig { callback.accept(it ?: Unit) }

fun BaseApplication.registerCallback(callback: io.reactivex.rxjava3.functions.Consumer<Any>): Disposable =
    addCallback(callback)
