/*
 * Bet response model; Gson reads "data" into BetCover, left null when the key is missing.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonBet (
    @b_2("data") val data: BetCover?
) : RootResponse(), Parcelable
