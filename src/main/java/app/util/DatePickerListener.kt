package app.util

/** Gets the day picked in ViewUtils.createDatePickerDialog, as epoch milliseconds. */
interface DatePickerListener {
    fun onDateChanged(date: Long)
}
