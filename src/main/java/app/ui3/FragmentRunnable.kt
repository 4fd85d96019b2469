package app.ui3

class FragmentRunnable(
    val parent: BaseDialogFragment,
    val kid: Int,
) : Runnable {
    override fun run() {
        return when (kid) {
            0 -> parent.run {
                val fragment = progressDialog
                // A new dialog is shown only when none is up or waiting to be added, so repeated
                // runs don't stack dialogs.
                if (fragment == null) {
                    progressDialog = LottieLoadingDialogFragment()
                    progressDialog?.show(childFragmentManager, LottieLoadingDialogFragment::class.simpleName)
                    setInputBlocked(enabled = false)
                }
            }

            else -> parent.run {
                showLayout(loadingLayout)
                setInputBlocked(enabled = false)
            }
        }
    }
}
