/*
 * Display formatting helpers: defaults for empty text, decimal formatting that truncates rather
 * than rounds, epoch-second and Date formatting in English, HTML parsing and a six-character
 * length check. formatNumberString parses its text and hands the double to formatDecimal.
 * formatDecimal accepts only Num or Double and throws for anything else.
 */
package app.util

import android.text.Html
import android.text.Spanned
import com.evneren.master4d.common.model.Num
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FormatUtils {
    @JvmStatic
    fun orDefault(str: String?, defaultValue: String): String {
        // Null and empty both fall back, so "" returns defaultValue.
        return if (str.isNullOrEmpty()) defaultValue else str
    }








    @JvmStatic
    fun select(condition: Boolean?, str1: String, str2: String): String {
        // Null counts as false and picks str2.
        return if (condition == true) str1 else str2
    }



    @JvmStatic
    fun formatNumberString(value: String?): String {
        val num = if (value.isNullOrEmpty()) return "-" else value.toDouble()
        // 15: no prefix, two decimal places
        return formatDecimal(null, 15, num)
    }

    // Bit 1 of flags drops the prefix; bit 4 selects two decimal places instead of one.
    @JvmStatic
    fun formatDecimal(prefix: String?, flags: Int, num: Any): String {
        var prefix = prefix
        if (flags and 1 != 0) {
            prefix = null
        }
        // RoundingMode.DOWN truncates toward zero: 3.789 with two places gives "3.78", and -1.25
        // with one place gives "-1.2".
        val decimalPlaces = if (flags and 4 != 0) 2 else 1
        val number: Double = when (num) {
            is Num -> num.toDouble()
            is Double -> num.toDouble()
            else -> throw IllegalArgumentException("Unsupported type for toDecimal: ${num::class.java}")
        }

        // toPlainString keeps large values out of exponent form, so 1.0E7 prints as "10000000.0".
        val formatted =
            BigDecimal.valueOf(number).setScale(decimalPlaces, RoundingMode.DOWN).toPlainString()
        // With prefix "RM" the result is "RM 3.78"; a null or empty prefix returns the number
        // alone.
        return if (prefix.isNullOrEmpty()) formatted else "$prefix $formatted"
    }

    @JvmStatic
    fun formatDate(value: Any?, displayFormat: String): String {
        // Long and Num values are taken as Unix seconds and multiplied by 1000, so 86400 is one
        // day after the epoch. Formatting uses the default time zone, and any other type, null
        // included, gives "-".
        return when (value) {
            is Long -> SimpleDateFormat(
                displayFormat, Locale.ENGLISH
            ).format(Date(value * 1000))

            is Num -> SimpleDateFormat(
                displayFormat, Locale.ENGLISH
            ).format(Date(value.toLong() * 1000))

            is Date -> SimpleDateFormat(
                displayFormat, Locale.ENGLISH
            ).format(Date(value.time))

            else -> "-"
        }
    }

    @JvmStatic
    fun String.toHtml(): Spanned {
        return Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    }



    @JvmStatic
    fun isSixLength(value: String): Boolean {

        // The two bounds together mean exactly six characters.
        return value.length >= 6 && value.length <= 6
    }


}
