package app.util

object DateUtils {
    /** A Date, or epoch seconds as a Long or Num, in the given pattern; "-" for anything else. */
    @JvmStatic
    fun format(value: Any?, pattern: String): String = FormatUtils.formatDate(value, pattern)
}
