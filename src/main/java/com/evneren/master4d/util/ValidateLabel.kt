package com.evneren.master4d.util

/**
 * What an input shows under it: the error text and its colour, or nothing.
 */
data class ValidateLabel(
    val label: String? = null,
    val color: Int? = null,
    val showError: Boolean = false
)
