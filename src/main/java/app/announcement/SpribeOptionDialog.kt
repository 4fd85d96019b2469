/*
 * Reads the EventProduct from its arguments in onCreate and keeps it in productEvent;
 * onViewCreated, which runs later, reads it back for the title and wires both buttons to handlers
 * that receive this dialog.
 */
package app.announcement

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.callbacks.CallbackDispatcher
import app.callbacks.ResponseCallback
import app.databinding.EmptyRootBinding
import app.ui3.BaseDialogFragment
import app.util.LiveDataFactory
import com.evneren.master4d.R
import com.evneren.master4d.server.response.EventProduct
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * The choice offered for an event game ("OBJECT" = EventProduct): play it for real (its url, in
 * the web view, through ResponseCallback kind 2) or try the demo (its demo url, through
 * CallbackDispatcher's last branch).
 */
class SpribeOptionDialog : BaseDialogFragment() {

    /**
     * onCreate pushes a value only when the argument holds a product; otherwise the title is set
     * from a null value.
     */
    val productEvent = LiveDataFactory.create<EventProduct>()

    /**
     * Reading it before the dialog is attached, or after it is detached, throws through
     * requireContext.
     */
    val packageContext: Context get() = requireContext()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed getParcelable exists from API 33; older devices use the deprecated untyped
        // call with the same key.
        val product = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("OBJECT", EventProduct::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<EventProduct>("OBJECT")
        }
        product?.let { productEvent.onNext(it) }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        EmptyRootBinding(inflater.inflate(R.layout.dialog_fragment_spribe_option, container, false) as LinearLayout)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialTextView>(R.id.titleTextView).text = productEvent.value?.product
        // Each click builds a new handler around this dialog, so nothing is held between clicks.
        view.findViewById<MaterialButton>(R.id.playButton).setOnClickListener { ResponseCallback(this, 2)(it) }
        view.findViewById<MaterialButton>(R.id.demoButton).setOnClickListener { CallbackDispatcher(this, 9)(it) }
    }
}
