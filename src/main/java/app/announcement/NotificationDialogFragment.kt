package app.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.databinding.EmptyRootBinding
import app.helpers.IntentEventBus
import app.ui3.BaseDialogFragment
import com.evneren.master4d.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import org.koin.android.ext.android.inject

/**
 * Shows a status push (deposit or withdrawal approved or rejected): the title from "STRING" in
 * the colour resource from "INT", the body from "STRING2", and an OK button that closes it and
 * posts "BO_REFRESH".
 */
class NotificationDialogFragment : BaseDialogFragment() {

    private val intentEventBus: Lazy<IntentEventBus> = inject()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        EmptyRootBinding(inflater.inflate(R.layout.dialog_fragment_notification, container, false) as LinearLayout)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        view.findViewById<MaterialTextView>(R.id.titleTextView).apply {
            text = args?.getString("STRING")
            args?.getInt("INT", 0)?.takeIf { it != 0 }?.let { setTextColor(ContextCompat.getColor(requireContext(), it)) }
        }
        view.findViewById<MaterialTextView>(R.id.messageTextView).text = args?.getString("STRING2")
        // Closing it tells the open screens that the back office changed the balance (BO_REFRESH), as
        // BoRefreshDialog's close does.
        view.findViewById<MaterialButton>(R.id.okButton).setOnClickListener {
            intentEventBus.value.emitEvent("BO_REFRESH", null)
            dismissAllowingStateLoss()
        }
    }
}
