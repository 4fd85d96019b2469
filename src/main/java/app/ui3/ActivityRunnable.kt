package app.ui3

/**
 * Shows the string resource [resId] as a toast on [activity] (app/events ConsumerDispatcher case 3
 * posts it for the view model's error message id).
 */
class ActivityRunnable(private val activity: BaseActivity, private val resId: Int) : Runnable {
    override fun run() = activity.showToast(activity.getString(resId))
}
