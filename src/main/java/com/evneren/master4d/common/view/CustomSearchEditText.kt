/*
 * Wraps a search text field and a search icon inflated from one layout, and exposes the field's
 * text and the icon's click stream.
 */
package com.evneren.master4d.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.CustomSearchEditTextBinding
import app.util.throttleClick
import io.reactivex.rxjava3.core.Observable as EventStream

class CustomSearchEditText : LinearLayout {
    val binding: CustomSearchEditTextBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CustomSearchEditTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun getThrottleClick(): EventStream<Unit> {
        // Each call builds the stream from throttleClick(500L) on the icon.
        return binding.searchImageView.throttleClick(500L)
    }

    fun getEditTextText(): CharSequence = binding.searchEditText.text

    fun setEditTextText(value: CharSequence) {
        binding.searchEditText.setText(value)
    }

    /** The search icon's throttled taps, as the screens read them. */
    val throttleClick: EventStream<Unit>
        /**
         * The JvmName keeps this getter from clashing on the JVM with getThrottleClick(), and each
         * read calls that method again.
         */
        @JvmName("throttleClickStream") get() = getThrottleClick()
}
