/*
 * Gson builds a list from the "data" array, and both the list and each of its elements may be
 * null.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonHistoryMasterData(

    @SerializedName("data")
    val data: ArrayList<HistoryMasterDataCover?>?

) : RootResponse(), Parcelable
