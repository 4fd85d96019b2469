package app.ui3

/**
 * RETRY for a dialog (app/events ConsumerDispatcher case 5): the fail layout is the one shown, with
 * its retry button.
 */
class DialogRunnable(private val fragment: BaseDialogFragment) : Runnable {
    override fun run() = fragment.showLayout(fragment.failLayout)
}
