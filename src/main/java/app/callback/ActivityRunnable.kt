package app.callback

import app.ui3.BaseActivity

/**
 * The app's own runnable (not AppsFlyer's) that UiActionCallback posts to the UI thread for
 * BaseActivity's info messages: kind 1 shows the message as a toast.
 */
class ActivityRunnable(private val kind: Int, private val activity: BaseActivity, private val message: String) : Runnable {
    override fun run() {
        when (kind) {
            else -> activity.showToast(message)
        }
    }
}
