package com.evneren.master4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the provider picker shows: a label, one group of pool images per provider, and the
 * selected index.
 */
@Parcelize
data class SpinnerProviderModel(
    val label: Int? = null,
    val items: ArrayList<SpinnerProviderModelListData> = arrayListOf(),
    val index: Int? = null
) : Parcelable
