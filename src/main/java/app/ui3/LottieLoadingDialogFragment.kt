/*
 * Shows a loading dialog whose view binding wraps the inflated layout root, and resizes the dialog
 * each time it starts.
 */
package app.ui3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.evneren.master4d.R
import app.databinding.ConstraintBinding
import app.util.ViewUtils

class LottieLoadingDialogFragment : BaseDialogFragment() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.dialog_fragment_lottie_loading_progress, container, false)
            ?: throw NullPointerException("rootView")
        // The layout's root view must be a ConstraintLayout, or this cast throws.
        val binding = ConstraintBinding(view as ConstraintLayout)
        return binding

    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, by which point the dialog has been created and can be resized.
        ViewUtils.resizeDialog(this, 70)
    }
}
