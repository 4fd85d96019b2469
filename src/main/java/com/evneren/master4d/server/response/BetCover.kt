/*
 * One placed bet as the server returns it, with its amounts and timestamps as Num and its rounds
 * and providers as lists.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so readers must handle a missing key. Jackpot data and custom round
 * data arrive as raw strings, not parsed objects.
 */
@Parcelize
data class BetCover(
    @SerializedName("bet_amount") val betAmount: Num?,
    @SerializedName("api_bet_amount") val apiBetAmount: Num?,
    @SerializedName("id") val id: String?,
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("bet_date_timestamp") val betDateTimestamp: Num?,
    @SerializedName("created_timestamp") val createdTimestamp: Num?,
    @SerializedName("round_data") val roundData: ArrayList<RoundData?>?,
    @SerializedName("user_id") val userId: Num?,
    @SerializedName("round_provider_list") val roundProviderList: ArrayList<String?>?,
    @SerializedName("jackpot_bet_data") val jackpotBetData: String?,
    @SerializedName("custom_round_data") val customRoundData: String?
) : Parcelable
