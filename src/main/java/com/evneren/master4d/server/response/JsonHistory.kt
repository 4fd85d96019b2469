/*
 * History reply; a missing or null "data" key leaves data null, so every reader must check it.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonHistory(

    @SerializedName("data")
    val data: HistoryCover?

) : RootResponse(), Parcelable
