package app.events

import app.ui3.BaseBottomSheetDialogFragment
import app.ui3.BaseDialogFragment

// The UI work ConsumerDispatcher posts for a dialog's display state (case 5) and for a
// bottom sheet's message (case 4). The index is the one the dispatcher passes; these runnables
// have only the one job each.

/** EMPTY: the dialog's empty layout is the one shown. */
class EmptyLayoutRunnable(private val fragment: BaseDialogFragment, private val index: Int) : Runnable {
    override fun run() = fragment.showLayout(fragment.emptyLayout)
}

/** FAIL: the dialog's fail layout is the one shown. */
class FailLayoutRunnable(private val fragment: BaseDialogFragment, private val index: Int) : Runnable {
    override fun run() = fragment.showLayout(fragment.failLayout)
}

/** NO_INTERNET: the dialog's no-internet layout is the one shown. */
class NoInternetLayoutRunnable(private val fragment: BaseDialogFragment, private val index: Int) : Runnable {
    override fun run() = fragment.showLayout(fragment.noInternetLayout)
}

/** Shows the string resource [resId] as the bottom sheet's message; a null id shows nothing. */
class SheetMessageRunnable(private val index: Int, private val fragment: BaseBottomSheetDialogFragment, private val resId: Int?) : Runnable {
    override fun run() {
        resId?.let { fragment.showMessage(fragment.getString(it)) }
    }
}
