/*
 * Bet-two response; Gson maps "data" to the nullable BetTwoCover through the b_2 alias.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonBetTwo (
    @b_2("data") val data: BetTwoCover?
) : RootResponse(), Parcelable
