/*
 * Parcelable pool record of image, draw date and category, each nullable and required in the
 * constructor.
 */
package com.evneren.master4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PoolProviderModel(
        val poolImage: String?,
        val poolDrawDate: Long?,
        val poolCategory: String?,
) : Parcelable
