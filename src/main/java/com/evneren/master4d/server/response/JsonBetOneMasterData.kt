/*
 * Response holding one master record under "data"; @Parcelize generates the Parcelable code for
 * Bundle transfer.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonBetOneMasterData(
    @b_2("data") val data: BetOneMasterDataCover?
) : RootResponse(), Parcelable
