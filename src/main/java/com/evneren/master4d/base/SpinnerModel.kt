/*
 * Parcelable dropdown description with an optional title id or label, an AffiliateGroupType, and
 * entries that default to an empty list.
 */
package com.evneren.master4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import model.AffiliateGroupType

@Parcelize
data class SpinnerModel(
    val titleId: Int? = null,
    val dropDownType: AffiliateGroupType? = null,
    val spinnerList: ArrayList<SpinnerModelListData> = arrayListOf(),
    val titleLabel: String? = null
) : Parcelable
