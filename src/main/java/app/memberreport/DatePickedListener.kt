package app.memberreport

import app.util.DatePickerListener

/**
 * A date-picker callback that shows the picked day itself (showDate). It is also a
 * DatePickerListener, so it can be handed to ViewUtils.createDatePickerDialog.
 */
interface DatePickedListener : DatePickerListener {
    fun showDate(date: Long)

    override fun onDateChanged(date: Long) = showDate(date)
}
