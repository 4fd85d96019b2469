package com.evneren.master4d.base

/** The list adapter base the report screens name BaseCustomAdapter: the app's BaseListAdapter. */
typealias BaseCustomAdapter<T> = app.ui3.BaseListAdapter<T>
