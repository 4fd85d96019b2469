/*
 * Dropdown entry whose label text, label id, image URL and drawable id all default to null.
 */
package com.evneren.master4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpinnerModelListData(
    val labelText: String? = null,
    val imageUrl: String? = null,
    val drawableId: Int? = null,
    val labelId: Int? = null,
) : Parcelable
