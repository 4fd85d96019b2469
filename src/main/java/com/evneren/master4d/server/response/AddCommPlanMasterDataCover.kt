/*
 * A response holding a list of SideCommRate entries, any of which may be null, and a condition
 * string.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddCommPlanMasterDataCover(
    @SerializedName("data") val data: ArrayList<SideCommRate?>?,
    @SerializedName("condition_data") val conditionData: String?
) : Parcelable
