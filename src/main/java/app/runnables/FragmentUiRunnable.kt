package app.runnables

import app.ui3.BaseBindingFragment

/**
 * Runs one of the fragment's state handlers on the UI thread: 1 empty, 2 loading, 3 content,
 * 4 failure, 5 no network, 6 failure that asks for a new login.
 */
class FragmentUiRunnable(private val fragment: BaseBindingFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> fragment.noData()
            2 -> fragment.showLoading()
            3 -> fragment.success()
            4 -> fragment.fail()
            5 -> fragment.noInternetConnection()
            else -> fragment.failWithGoToLogin()
        }
    }
}
