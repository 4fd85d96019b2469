package app.ui3

import android.content.DialogInterface

/** DialogInterface.OnClickListener that runs the given callback. */
class DialogClickListener(private val callback: () -> Unit) : DialogInterface.OnClickListener {
    /**
     * Dialog and button index are ignored, so every button sharing this listener runs the same
     * callback.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = callback()
}
