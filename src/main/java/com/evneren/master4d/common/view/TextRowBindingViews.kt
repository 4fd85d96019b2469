/*
 * Gives TextRowBinding typed accessors for its row views by searching the binding's root on every
 * read instead of holding fields.
 */
package com.evneren.master4d.common.view

import android.widget.ImageView
import android.widget.RelativeLayout
import app.databinding.TextRowBinding
import com.evneren.master4d.R
import com.google.android.material.textview.MaterialTextView

// The custom_text_view rows CustomTextView fills, looked up under the binding's root.
val TextRowBinding.labelTextView: MaterialTextView get() = root.findViewById(R.id.labelTextView)
/**
 * A lookup runs on each access, and an id that is absent from the row fails at the read.
 */
val TextRowBinding.valueTextView: MaterialTextView get() = root.findViewById(R.id.valueTextView)
val TextRowBinding.startIconImageView: ImageView get() = root.findViewById(R.id.startIconImageView)
val TextRowBinding.startIconLayout: RelativeLayout get() = root.findViewById(R.id.startIconLayout)
