package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * index and isSelected have no JSON name: the bet screen numbers the pools from 1 and marks the
 * selected ones on these same objects.
 */
@Parcelize
data class Pool(
    @SerializedName("category") val category: String?,
    @SerializedName("draw_date") val drawDate: Num?,
    @SerializedName("img_url") val imgUrl: String?,
    var index: Int = 0,
    var isSelected: Boolean = false,
    // The code place-bet's pool_side lists (bet master data's game_code, the pool list's code).
    @SerializedName(value = "game_code", alternate = ["code"]) val gameCode: String? = null
) : Parcelable
