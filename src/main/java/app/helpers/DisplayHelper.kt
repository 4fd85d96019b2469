/*
 * Helpers for comparing a version name against a fixed one and for converting dp to pixels.
 */
package app.helpers

import android.content.Context
import android.util.TypedValue

class DisplayHelper(
    private val context: Context
) {
    // Compare version strings
    companion object {
        fun compareVersions(newVersionName: String): Int {
            val oldVersionName = "1.7.1"
            val oldParts = oldVersionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            val newParts = newVersionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }

            var result = 0
            for (i in 0 until minOf(oldParts.size, newParts.size)) {
                val oldPart = oldParts[i].toInt()
                val newPart = newParts[i].toInt()
                if (oldPart < newPart) {
                    result = 1
                    break
                } else if (oldPart > newPart) {
                    result = -1
                    break
                }
            }
            return if (result == 0 && oldParts.size != newParts.size) {
                if (oldParts.size > newParts.size) -1 else 1
            } else {
                result
            }
        }
    }

    fun dpToPx(
        dp: Float
    ): Int {
        // toInt() truncates, so 1.5 px becomes 1.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }
}
