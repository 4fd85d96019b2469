package com.evneren.master4d.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.CustomSearchEditTextBinding
import extensions.throttleClick
import streams.EventStream

class CustomSearchEditText : LinearLayout {
    val binding: CustomSearchEditTextBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CustomSearchEditTextBinding.inflate(LayoutInflater.from(context), this)
    }

    fun getThrottleClick(): EventStream<Unit> {
        // Search icon taps are throttled to 500 ms, so rapid repeats arrive as one event.
        return binding.searchImageView.throttleClick(500L)
    }

    /**
     * Reads the field's current text on each call.
     */
    fun getEditTextText(): CharSequence = binding.searchEditText.text

    fun setEditTextText(value: CharSequence) {
        binding.searchEditText.setText(value)
    }
}
