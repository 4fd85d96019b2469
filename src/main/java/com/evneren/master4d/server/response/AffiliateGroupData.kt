package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Exactly one group is expected to carry default = true; it is preselected.
 */
@Parcelize
data class AffiliateGroupData(
    @SerializedName("id") val id: Num?,
    @SerializedName("name") val name: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("comm_rate_data") val commRateData: ArrayList<SideCommRate?>?,
    @SerializedName("default") val default: Boolean?
) : Parcelable
