package app.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat as a_2

class ResourceResolver(
    val context: Context
) {
    fun getColorByCondition(
        color: Int,
        condition: Boolean,
        fallbackColor: Int
    ): Int {
        return if (condition) {
            a_2.getColor(context, color)
        } else {
            a_2.getColor(context, fallbackColor)
        }
    }

    fun getDrawableByCondition(
        drawableId: Int,
        condition: Boolean,
        fallbackDrawableId: Int
    ): Drawable? {
        return if (condition) {
            a_2.getDrawable(context, drawableId)
        } else {
            a_2.getDrawable(context, fallbackDrawableId)
        }
    }
}
