/*
 * Parcelable request body with a custom round data string, a bet type and an isABSThreePM flag.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaceBetTwoParam(
    @FieldName("custom_round_data")
    var customRoundData: String? = null,
    @FieldName("bet_type")
    var betType: Int? = null,
    @FieldName("isABSThreePM")
    var isABSThreePM: Boolean? = null,

    ) : Parcelable {
    /**
     * Sets betType to 2, replacing any earlier value.
     */
    fun setBetTypeToTwo() {
        this.betType = 2
    }
}
