/*
 * Carries the "data" payload as Bet2LotteryPoolCover, which stays null when the JSON key is absent
 * or null.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonBet2LotteryPool (
    @b_2("data") val data: Bet2LotteryPoolCover?
) : RootResponse(), Parcelable
