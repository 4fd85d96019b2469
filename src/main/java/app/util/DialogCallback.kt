package app.util

/** The two buttons of CommonDialogFragment. */
interface DialogCallback {
    fun onPositiveClick() = onSuccess()
    fun onNegativeClick() = onFailure()

    // The names the Java callbacks (StartCallback, UnitCallback) give the two buttons.
    fun onSuccess() {}
    fun onFailure() {}
}
