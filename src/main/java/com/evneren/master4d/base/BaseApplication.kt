package com.evneren.master4d.base

import app.callback.r_2
import android.app.Application
import android.content.Context
import android.util.Log
import app.callbacks.ErrorDispatchHandler
import com.appsflyer.AppsFlyerLib
import com.facebook.drawee.view.SimpleDraweeView
import di.BaseRecyclerAdapter
import app.auth.idp.e_2
import io.reactivex.rxjava3.disposables.CompositeDisposable as a_2
import io.branch.referral.c_2
import java.lang.reflect.InvocationTargetException
import managers.AppConfig
import managers.BranchManager
import me.d_2
import app.memberreport.ReportDateCallback
import org.koin.core.context.startKoin
import qe.f_2
import qe.g_2
import qe.i_2
import app.remoteconfig.AwsConfigFetcher
import app.startup.StartupErrorHandler
import app.ui3.ModeSupplier
import app.ui3.MultiSupplier
import app.ui3.SwitchSupplier
import tracking.AppsFlyerListener
import app.util.LiveDataFactory
import app.viewmodel.ResponseDispatcher
import x7.n_2
import x7.q_2

class BaseApplication : Application() {

    val appDependencies = lazy(MultiSupplier(this, 0))
    val configHolder = lazy(SwitchSupplier(this, 0))
    val branchHolder = lazy(ModeSupplier(this, 0))

    lateinit var appsFlyer: AppsFlyerLib
    val disposables = a_2()

    companion object {
        val unitEvents: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = LiveDataFactory.c()
    }

    /**
     * Builds the startup chain from AwsConfigFetcher, with errors routed to StartupErrorHandler.
     * The observer is returned so the caller can dispose it.
     */
    fun subscribeInit(onSuccess: (Any?) -> Unit): d_2 {
        val single = g_2(AwsConfigFetcher())
        val io = xe.a_2.b
        val observed = single.onNext(io).b(ee.a_2.a())
        val resumed = i_2(observed).onNext(io).b(ee.a_2.a())
        val completable = f_2(resumed, ReportDateCallback(this, onSuccess))
        val observer = d_2(StartupErrorHandler(this), BaseRecyclerAdapter(2))
        completable.a(observer)
        return observer
    }

    override fun onCreate() {
        super.onCreate()
        // Koin starts first, and every holder value below is read after this.
        startKoin(ResponseDispatcher(this, 4))
        // Resolves the lazily injected config
        configHolder.value as AppConfig
        // Kept in disposables so onTerminate can release the subscription.
        disposables.c(subscribeInit(ErrorDispatchHandler(this, 8)))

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
        h8.b_2.a()
        // The first call sets the flag, and any later call only logs the warning.
        if (e7.b_2.a) {
            if (r6.a_2.a.a(5)) {
                r6.b_2.b(
                    5, e7.b_2::class.java.simpleName,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!"
                )
            }
        } else {
            e7.b_2.a = true
        }
        // Read under the class lock so a value set on another thread is seen.
        val nativeLoaderReady = synchronized(z8.a_2::class.java) {
            z8.a_2.a != null
        }
        if (!nativeLoaderReady) {
            h8.b_2.a()
            // Native init is loaded by reflection. Any of the four failures installs an r_2
            // instead.
            try {
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
                    .getMethod("init", Context::class.java).invoke(null, this)
            } catch (e: ClassNotFoundException) {
                z8.a_2.a(r_2())
            } catch (e: IllegalAccessException) {
                z8.a_2.a(r_2())
            } catch (e: InvocationTargetException) {
                z8.a_2.a(r_2())
            } catch (e: NoSuchMethodException) {
                z8.a_2.a(r_2())
            } finally {
                h8.b_2.a()
            }
        }
        val appContext = applicationContext
        synchronized(q_2::class.java) {
            h8.b_2.a()
            q_2.g(n_2(n_2.a_2(appContext)))
            h8.b_2.a()
        }
        h8.b_2.a()
        SimpleDraweeView.p = e_2(appContext)
        h8.b_2.a()
        h8.b_2.a()

        // Branch logging and one-time instance setup
        val branchManager = branchHolder.value as BranchManager
        val versionTag = c_2.n
        // An empty tag skips the log line.
        if (versionTag.length > 0) {
            Log.i("BranchSDK", versionTag)
        }
        io.branch.referral.g_2.a = true
        val context = branchManager.context
        synchronized(c_2::class.java) {
            // Checked under the class lock, so only a call that finds it null creates and stores
            // an instance.
            if (c_2.q == null) {
                if (io.branch.referral.l_2.c(context)) {
                    if (versionTag.length > 0) {
                        Log.i("BranchSDK", versionTag)
                    }
                    io.branch.referral.g_2.a = true
                }
                val deferInit = io.branch.referral.l_2.b(context)
                io.branch.referral.g_2.onNext("deferInitForPluginRuntime $deferInit")
                c_2.r = deferInit
                // p is only ever set to true here, never cleared.
                if (deferInit) {
                    c_2.p = deferInit
                }
                io.branch.referral.l_2.e(context)
                io.branch.referral.l_2.a = io.branch.referral.l_2.a(context)
                val instance = c_2.h(context, io.branch.referral.l_2.onNext(context))
                c_2.q = instance
                n6.a_2.b(instance, context)
            }
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Clears the held subscriptions without marking the container as disposed
        if (disposables.b) {
            return
        }
        val resources = synchronized(disposables) {
            if (disposables.b) {
                return
            }
            // The held set is detached under the lock and disposed after the lock is released.
            val held = disposables.a
            disposables.a = null
            held
        }
        a_2.a(resources)
    }
}
