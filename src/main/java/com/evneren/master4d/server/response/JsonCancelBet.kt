/*
 * Bet cancellation response with a nullable CancelBetCover parsed from "data"; callers must check
 * for null.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonCancelBet (
    @b_2("data") val data: CancelBetCover?
) : RootResponse(), Parcelable
