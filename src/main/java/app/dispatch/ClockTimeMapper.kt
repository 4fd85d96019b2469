package app.dispatch

import app.util.FormatUtils
import io.reactivex.rxjava3.functions.Function
import java.util.Calendar

// Maps each emitted value to the current time formatted as HH:mm:ss
object ClockTimeMapper : Function<Long, String> {
    /**
     * The input value is ignored; the result is the wall-clock time at the call, e.g. 14:05:09.
     */
    override fun apply(t: Long): String {
        return FormatUtils.formatDate(Calendar.getInstance().time, "HH:mm:ss")
    }
}
