package base

/** The list adapter base under the name the history screen casts to. */
typealias BaseCustomAdapter<T> = app.ui3.BaseListAdapter<T>
