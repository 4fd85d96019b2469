/*
 * Picks one of two color or drawable resource ids by a condition and resolves it against the held
 * Context.
 */
package app.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

class ResourceResolver(
    val context: Context
) {
    fun getColorByCondition(
        color: Int,
        condition: Boolean,
        fallbackColor: Int
    ): Int {
        return if (condition) {
            ContextCompat.getColor(context, color)
        } else {
            ContextCompat.getColor(context, fallbackColor)
        }
    }

    fun getDrawableByCondition(
        drawableId: Int,
        condition: Boolean,
        fallbackDrawableId: Int
    ): Drawable? {
        return if (condition) {
            // ContextCompat.getDrawable resolves with the Context's theme and may return null,
            // hence the nullable result.
            ContextCompat.getDrawable(context, drawableId)
        } else {
            ContextCompat.getDrawable(context, fallbackDrawableId)
        }
    }
}
