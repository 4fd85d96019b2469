/*
 * Parcelable optional app-name string resource id and drawable resource id.
 */
package com.evneren.master4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomAppNameAndIcon(
    val appNameTextId: Int? = null,
    val drawableId: Int? = null,
) : Parcelable
