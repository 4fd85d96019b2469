package com.evneren.master4d.module.bet.ui.activity

import app.ui3.BaseActivity
import app.util.LiveDataFactory
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.WeakHashMap

/**
 * Lifecycle signals the bet screens feed into their view models: created is emitted by the screen
 * at the end of onCreate, resumed comes from BaseActivity's resumeSubject. BaseActivity's onPause
 * is final and emits nothing, so the pause signal stays silent.
 */
private class ScreenSignals {
    val created: PublishSubject<Unit> = LiveDataFactory.event()
    val paused: PublishSubject<Unit> = LiveDataFactory.event()
}

private val screenSignals = WeakHashMap<BaseActivity, ScreenSignals>()

private val BaseActivity.signals: ScreenSignals
    get() = synchronized(screenSignals) { screenSignals.getOrPut(this) { ScreenSignals() } }

val BaseActivity.createdSignal: PublishSubject<Unit> get() = signals.created
val BaseActivity.pauseSignal: PublishSubject<Unit> get() = signals.paused
val BaseActivity.resumeSignal get() = resumeSubject

/** The screen's name, as its view model records it. */
fun BaseActivity.screenInfo(): String = javaClass.simpleName

/** The first load of a screen's data: the same signal as createdSignal. */
val BaseActivity.initialLoadSubject: PublishSubject<Unit> get() = signals.created
/** A reload asked for by the base screen's refresh. */
val BaseActivity.reloadSubject get() = refreshSubject

/** Shows the screen's binding as its content. */
fun BaseActivity.setupView(binding: androidx.viewbinding.ViewBinding) = setContentView(binding.root)

/** Renders the view model's loading state and messages, as every screen does. */
fun BaseActivity.setupBaseViewModel(viewModel: app.ui3.BaseViewModel) = bindViewModel(viewModel)

fun BaseActivity.getResourceHelper() = networkMonitor
