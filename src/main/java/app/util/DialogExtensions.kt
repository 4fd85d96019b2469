/*
 * Kotlin-style entry points for showing dialogs; each hands its receiver to ViewUtils as the first
 * argument.
 */
package app.util

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evneren.master4d.common.model.CommonDialogModel

fun DialogFragment.show(fragmentManager: FragmentManager) = ViewUtils.show(this, fragmentManager)

fun FragmentManager.showCommonDialog(model: CommonDialogModel, callback: DialogCallback?) =
    ViewUtils.showCommonDialog(this, model, callback)

/**
 * Makes the same ViewUtils.showCommonDialog call as showCommonDialog, with the manager as a
 * parameter instead of a receiver.
 */
fun showProgress(fragmentManager: FragmentManager, model: CommonDialogModel, callback: DialogCallback?) =
    ViewUtils.showCommonDialog(fragmentManager, model, callback)

fun Context.showConfirmDialog(message: String?, listener: DialogInterface.OnClickListener?, cancelable: Boolean) =
    ViewUtils.showMessageDialog(this, message, listener, cancelable)
