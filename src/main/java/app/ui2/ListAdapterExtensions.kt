package app.ui2

import app.ui3.BaseListAdapter

// The names the wallet screens use for BaseListAdapter's own members.

/** Positions of tapped rows. */
val <T> BaseListAdapter<T>.itemClickSubject get() = positionClicks

/** Replaces the rows with [list]. */
fun <T> BaseListAdapter<T>.setData(list: ArrayList<T>?) = replaceItems(list)
