/*
 * Lottery-result reply, parcelable through generated code, so it can be put into an Intent or
 * Bundle as is.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonLotteryResult(

    @SerializedName("data")
    val data: LotteryResultCover?

) : RootResponse(), Parcelable
