/*
 * Holds one page of history entries that Gson reads from the "data" and "last_page" keys;
 * Parcelize makes it parcelable.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class History(
    @SerializedName("data") val data: ArrayList<HistoryData>?,
    @SerializedName("last_page") val lastPage: Num?
) : Parcelable
