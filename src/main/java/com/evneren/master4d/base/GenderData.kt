/*
 * Parcelable value pairing a nullable id string with a nullable label id.
 */
package com.evneren.master4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenderData(val id: String? = null, val labelId: Int? = null) : Parcelable
