/*
 * Describes a lottery pool: its code, the has_3pm flag, and the img_enable and img_disable strings
 * for its two states. Each field is null when missing.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LotteryPool(
    @SerializedName("code") val code: String?,
    @SerializedName("has_3pm") val has3pm: Boolean?,
    @SerializedName("img_enable") val imgEnable: String?,
    @SerializedName("img_disable") val imgDisable: String?
) : Parcelable
