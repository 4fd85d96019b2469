/*
 * Pairs a text label with a numeric value, both nullable, as Gson reads them from JSON.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class SummaryData(
    @JsonKey("label") val label: String?,
    @JsonKey("value") val value: Num?
) : Parcelable
