/*
 * Pairs a has-3pm-pool flag with a list of lottery pools; the flag, the list and each element may
 * be null.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Bet2LotteryPoolCover(
    @SerializedName("has_3pm_pool") val has3pmPool: Boolean?,
    @SerializedName("lottery_pool_list") val lotteryPoolList: ArrayList<LotteryPool?>?

) : Parcelable
