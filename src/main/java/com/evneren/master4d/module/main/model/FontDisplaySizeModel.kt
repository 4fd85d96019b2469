/*
 * Holds the minimum, maximum and step size for the font and display sliders, as a Parcelable data
 * class.
 */
package com.evneren.master4d.module.main.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FontDisplaySizeModel(
    val fontMin: Float,
    val fontMax: Float,
    val displayMin: Float,
    val displayMax: Float,
    val fontStep: Float,
    val displayStep: Float
) : Parcelable
