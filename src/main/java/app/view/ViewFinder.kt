package app.view

import android.view.View
import androidx.viewbinding.ViewBindings

/** Looks up the child views a hand-written binding needs. */
class ViewFinder {
    companion object {
        @JvmStatic
        fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
    }
}
