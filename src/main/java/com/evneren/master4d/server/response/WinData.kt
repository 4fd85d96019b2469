/*
 * Describes one winning hit of a history row: the hit number and amount, an image string, the
 * receipt tag and its pool_side. HistoryData lists these under win_data.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WinData(
    @SerializedName("hit_number") val hitNumber: String?,
    @SerializedName("hit_amount") val hitAmount: Num?,
    @SerializedName("img_url") val imgUrl: String?,
    @SerializedName("receipt_tag") val receiptTag: String?,
    @SerializedName("pool_side") val poolSide: String?
) : Parcelable
