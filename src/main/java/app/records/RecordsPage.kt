package app.records

import app.ui3.BaseListAdapter

/** A page that lists records: DispatchCallback's records branch hands its adapter the whole list. */
interface RecordsPage {
    val adapter: BaseListAdapter<Any?>
}
