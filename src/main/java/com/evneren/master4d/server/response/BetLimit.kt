/*
 * The min, max and step of a bet limit, each a nullable Num parsed from the server.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetLimit(
    @SerializedName("min") val min: Num?,
    @SerializedName("max") val max: Num?,
    @SerializedName("step") val step: Num?
) : Parcelable
