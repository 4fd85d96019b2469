/*
 * Pairs a dropdown's AffiliateGroupType with the selected position index, and both must be
 * supplied.
 */
package com.evneren.master4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import model.AffiliateGroupType

@Parcelize
data class SpinnerOutputModel(val dropDownType: AffiliateGroupType?, val positionSelected: Int) : Parcelable
