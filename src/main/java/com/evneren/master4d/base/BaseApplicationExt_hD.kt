package com.evneren.master4d.base

import io.reactivex.rxjava3.disposables.Disposable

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
