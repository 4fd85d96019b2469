/*
 * Gson fills this wrapper from the "history" and "view" keys; both fields are nullable and
 * parcelable.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryCover(
    @SerializedName("history") val history: History?,
    @SerializedName("view") val view: String?
) : Parcelable
