/*
 * Describes one bet entry from the server: its number, rv, box and ibox flags, bet type and
 * running subtotal.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

/**
 * subTotal is the only mutable field and starts at zero when a caller builds the object without
 * it.
 */
@Parcelize
data class RoundData(
    @JsonKey("number") val number: String?,
    @JsonKey("rv") val rv: Boolean?,
    @JsonKey("box") val box: Boolean?,
    @JsonKey("ibox") val ibox: Boolean?,
    @JsonKey("bet_type") val betType: BetType?,
    @JsonKey("sub_total") var subTotal: Num? = Num(0.0)
) : Parcelable
