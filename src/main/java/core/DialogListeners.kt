package core

import android.app.Activity
import android.content.DialogInterface
import android.webkit.SslErrorHandler
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.evneren.master4d.R

/** The web page's confirm dialog: the negative button runs the cancel callback (result.cancel()). */
class DialogCancelListener(private val callback: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = callback()
}

/** Once shown, the dialog's buttons take the app's text colour. */
class DialogShowListener(private val dialog: AlertDialog, private val activity: Activity) :
    DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface) = tintButtons(dialog, activity)
}

/** The SSL error dialog's OK: the page goes on loading despite the certificate error. */
class SslConfirmListener(private val handler: SslErrorHandler) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = handler.proceed()
}

/** The SSL error dialog's Cancel: the load is stopped. */
class SslCancelListener(private val handler: SslErrorHandler) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = handler.cancel()
}

/** Once the SSL error dialog is shown, its buttons take the app's text colour. */
class SslDialogShowListener(private val dialog: AlertDialog, private val activity: Activity) :
    DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface) = tintButtons(dialog, activity)
}

private fun tintButtons(dialog: AlertDialog, activity: Activity) {
    val color = ContextCompat.getColor(activity, R.color.color_text_primary)
    dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(color)
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(color)
}
