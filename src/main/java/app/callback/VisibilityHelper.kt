package app.callback

import android.view.View
import app.util.ViewUtils

/**
 * The visibility helper as the callbacks here call it: f(view, visible) shows the view, or hides
 * it without keeping its space.
 */
object VisibilityHelper {
    @JvmStatic
    fun f(view: View, visible: Boolean) {
        view.visibility = ViewUtils.toVisibility(visible)
    }
}
