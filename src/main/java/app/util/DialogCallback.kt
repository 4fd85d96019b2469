package app.util

/** The two buttons of CommonDialogFragment. */
interface DialogCallback {
    fun onPositiveClick()
    fun onNegativeClick()
}
