/*
 * Shows a promotion text as HTML in a dialog the user can cancel. onCreate reads the text from the
 * "STRING" argument, and onViewCreated renders it through FormatUtils.toHtml with links the user
 * can tap.
 */
package app.intentextras

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui3.BaseDialogFragment
import app.util.FormatUtils
import app.databinding.FragmentPromotionDetailsBinding

class PromotionDetailsDialog : BaseDialogFragment() {

    var promotionText: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = FragmentPromotionDetailsBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no "STRING" key, promotionText stays null.
        arguments?.let {
            promotionText = it.getString("STRING")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.isCancelable = true
        val textView = (this.binding!! as FragmentPromotionDetailsBinding).promotionTextView

        // A null promotionText sets null, which leaves the text view empty.
        textView.text = promotionText?.let { FormatUtils.toHtml(it) }
        // Without LinkMovementMethod, links in the rendered HTML would not respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
