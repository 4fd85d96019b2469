package com.evneren.master4d.module.main.ui.activity

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The subject's current value, or null before the first one. */
fun <T : Any> BehaviorSubject<T>.currentValue(): T? = value
