/*
 * Shows a notice dialog: the layout is inflated and checked for its title text view, only the root
 * goes into the binding, and the dialog is made cancelable once its view exists.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui3.BaseDialogFragment
import com.evneren.master4d.R
import com.google.android.material.textview.MaterialTextView
import app.databinding.EmptyRootBinding

class ImportantNoticeDialog : BaseDialogFragment() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_important_notice_dialog, parent, false)
        // The title is only checked for presence; a missing one throws with its resource name.
        if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.titleTextView) != null) {
            return EmptyRootBinding(view as LinearLayout)
        } else {
            val missingId =
                view.resources.getResourceName(R.id.titleTextView)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the user cancel the dialog, for example with the back key.
        isCancelable = true
    }
}
