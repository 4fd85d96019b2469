package app.util

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui3.CommonDialogFragment
import com.evneren.master4d.R
import com.evneren.master4d.common.model.CommonDialogModel
import com.google.android.material.slider.Slider
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.core.Observable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object ViewUtils {

    @JvmStatic
    fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

    @JvmStatic fun visibleOrGone(visible: Boolean): Int = toVisibility(visible)
    @JvmStatic fun parseVisible(visible: Boolean): Int = toVisibility(visible)

    /** A hidden view is GONE, or INVISIBLE (keeping its space) when keepSpace is true. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean, keepSpace: Boolean) {
        view.visibility = when {
            visible -> View.VISIBLE
            keepSpace -> View.INVISIBLE
            else -> View.GONE
        }
    }

    @JvmStatic fun setViewVisibility(view: View, visible: Boolean, keepSpace: Boolean) = setVisible(view, visible, keepSpace)
    @JvmStatic fun setVisibleWithInvisibleReserve(view: View, visible: Boolean, keepSpace: Boolean) = setVisible(view, visible, keepSpace)
    @JvmStatic fun showOrHide(view: View, visible: Boolean, keepSpace: Boolean) = setVisible(view, visible, keepSpace)

    /** With withChildren the direct children of a ViewGroup take the same state. */
    @JvmStatic
    fun setEnabledState(view: View, enabled: Boolean, withChildren: Boolean) {
        view.isEnabled = enabled
        if (withChildren && view is ViewGroup) view.children.forEach { it.isEnabled = enabled }
    }

    @JvmStatic
    fun setSelectedState(view: View, selected: Boolean, withChildren: Boolean) {
        view.isSelected = selected
        if (withChildren && view is ViewGroup) view.children.forEach { it.isSelected = selected }
    }

    /** Same flags as FormatUtils.formatDecimal: the currency is put before the amount. */
    @JvmStatic
    fun formatAmount(currency: String?, flags: Int, amount: Any): String = FormatUtils.formatDecimal(currency, flags, amount)

    @JvmStatic
    fun show(dialog: DialogFragment, fragmentManager: FragmentManager) =
        dialog.show(fragmentManager, dialog.javaClass.simpleName)

    @JvmStatic fun showDialog(dialog: DialogFragment, fragmentManager: FragmentManager) = show(dialog, fragmentManager)
    @JvmStatic fun showDialogFragment(dialog: DialogFragment, fragmentManager: FragmentManager) = show(dialog, fragmentManager)

    /** Shows CommonDialogFragment for the model; its buttons call the callback. */
    @JvmStatic
    fun showCommonDialog(fragmentManager: FragmentManager, model: CommonDialogModel, callback: DialogCallback?) {
        val dialog = CommonDialogFragment()
        dialog.arguments = Bundle().apply { putParcelable("OBJECT", model) }
        dialog.callbacks = callback
        show(dialog, fragmentManager)
    }

    @JvmStatic fun showDialog(fragmentManager: FragmentManager, model: CommonDialogModel, callback: DialogCallback?) =
        showCommonDialog(fragmentManager, model, callback)
    @JvmStatic fun showConfirmDialog(fragmentManager: FragmentManager, model: CommonDialogModel, callback: DialogCallback?) =
        showCommonDialog(fragmentManager, model, callback)

    /** A message with one OK button, which runs the listener. */
    @JvmStatic
    fun showMessageDialog(context: Context, message: String?, listener: DialogInterface.OnClickListener?, cancelable: Boolean) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok, listener)
            .show()
    }

    /** A snackbar on the activity's content view; its retry action runs the listener. */
    @JvmStatic
    fun showErrorSnackBar(context: Context, message: String, action: View.OnClickListener?, indefinite: Boolean) {
        val root = (context as? Activity)?.findViewById<View>(android.R.id.content) ?: return
        Snackbar.make(root, message, if (indefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
            .apply { if (action != null) setAction(R.string.retry, action) }
            .show()
    }

    /**
     * Opens a date picker at the given "yyyy-MM-dd" date (today when it does not parse). The
     * picked day reaches the listener as epoch milliseconds. With maxToday, later days are
     * disabled.
     */
    @JvmStatic
    fun createDatePickerDialog(context: Context, date: String?, listener: DatePickerListener, maxToday: Boolean) {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        runCatching { format.parse(date.orEmpty()) }.getOrNull()?.let { calendar.time = it }
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            calendar.set(year, month, day)
            listener.onDateChanged(calendar.timeInMillis)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        if (maxToday) dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    /** Sets the dialog window's width to percent of the screen width. */
    @JvmStatic
    fun setWidthPercent(dialog: DialogFragment, percent: Int) {
        val width = dialog.resources.displayMetrics.widthPixels * percent / 100
        dialog.dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    @JvmStatic fun resizeDialog(dialog: DialogFragment, percent: Int) = setWidthPercent(dialog, percent)
    @JvmStatic fun setDialogWidthPercent(dialog: DialogFragment, percent: Int) = setWidthPercent(dialog, percent)

    @JvmStatic
    fun setWindowGravity(dialog: DialogFragment, gravity: Int) {
        dialog.dialog?.window?.setGravity(gravity)
    }

    /** The slider's values while subscribed; the listener is removed on dispose. */
    @JvmStatic
    fun sliderChanges(slider: Slider): Observable<Float> = slider.valueChanges()
}
