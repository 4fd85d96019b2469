package com.evneren.master4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import model.AffiliateGroupType

/**
 * What the provider picker shows: a label, one group of pool images per provider, the
 * selected index, and the field the choice fills.
 */
@Parcelize
data class SpinnerProviderModel(
    val label: Int? = null,
    val items: ArrayList<SpinnerProviderModelListData> = arrayListOf(),
    val index: Int? = null,
    val spinnerType: AffiliateGroupType? = null
) : Parcelable
