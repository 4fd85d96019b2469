/*
 * Builds a labelled row from the custom_text_view layout, wraps its label, start icon and value
 * views in a TextRowBinding, and then applies the CustomTextView XML attributes. The value text
 * and the start icon are set only from XML. After construction, setTextViewValue,
 * setTextViewValueVisibility, setTextColor and the text property all act on the label view, never
 * on valueTextView.
 */
package com.evneren.master4d.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.evneren.master4d.R
import com.google.android.material.textview.MaterialTextView
import app.databinding.TextRowBinding

class CustomTextView(context: Context, attr: AttributeSet?) :
        LinearLayout(context, attr) {

    val binding: TextRowBinding

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes the single child nested inside this LinearLayout; the cast when the binding is
        // built requires that root to be a LinearLayout.
        val inflate = LayoutInflater.from(context).inflate(R.layout.custom_text_view, this, false)
        addView(inflate)

        // If any of the four required children is missing, the constructor throws with the
        // resource name, so the layout must keep every one of these ids.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))

        val labelTextView = ViewBindings.findChildViewById<MaterialTextView>(inflate, R.id.labelTextView)
            ?: missingView(R.id.labelTextView)
        val startIconImageView = ViewBindings.findChildViewById<ImageView>(inflate, R.id.startIconImageView)
            ?: missingView(R.id.startIconImageView)
        val startIconLayout = ViewBindings.findChildViewById<RelativeLayout>(inflate, R.id.startIconLayout)
            ?: missingView(R.id.startIconLayout)
        val valueTextView = ViewBindings.findChildViewById<MaterialTextView>(inflate, R.id.valueTextView)
            ?: missingView(R.id.valueTextView)
        binding = TextRowBinding(inflate as LinearLayout, labelTextView, startIconImageView, startIconLayout, valueTextView)

        // Attribute indices: 0 = label text, 1 = start icon, 2 = value text
        context.theme.obtainStyledAttributes(
            attr,
            R.styleable.CustomTextView,
            0, 0
        ).apply {
            if (hasValue(0)) {
                binding.labelTextView.text = getString(0)
            }
            if (hasValue(2)) {
                binding.valueTextView.text = getString(2)
            }
            // The icon is touched only when the attribute is present; without it, startIconLayout
            // keeps the visibility given in the layout file. A present attribute that resolves to
            // no drawable hides the layout with GONE, so it takes no space.
            if (hasValue(1)) {
                val imgSrc = getDrawable(1)
                if (imgSrc != null) {
                    binding.startIconImageView.setImageDrawable(imgSrc)
                    binding.startIconLayout.visibility = View.VISIBLE
                } else {
                    binding.startIconLayout.visibility = View.GONE
                }
            }
        }
    }
    /**
     * Writes the label view, the same view read and written by text; a null value clears it.
     */
    fun setTextViewValue(value:String?){
        binding.labelTextView.text = value
    }
    /**
     * Expects a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    fun setTextViewValueVisibility(value: Int){
        binding.labelTextView.visibility = value
    }

    /**
     * Takes a color resource id and resolves it through ContextCompat.getColor, so a raw ARGB
     * value here would be looked up as a resource id.
     */
    fun setTextColor(color: Int) {
        binding.labelTextView.setTextColor(ContextCompat.getColor(context,color))
    }

    /** The shown text, the same view setTextViewValue writes. */
    var text: CharSequence?
        get() = binding.labelTextView.text
        set(value) {
            binding.labelTextView.text = value
        }
}
