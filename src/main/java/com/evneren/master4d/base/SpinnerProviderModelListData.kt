/*
 * Parcelable wrapper around a list of PoolProviderModel entries, empty by default.
 */
package com.evneren.master4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpinnerProviderModelListData(
        val poolImage: ArrayList<PoolProviderModel> = arrayListOf(),
) : Parcelable
