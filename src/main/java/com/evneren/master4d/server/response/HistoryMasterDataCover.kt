/*
 * Pairs an id and a name, both nullable strings, read by Gson from the matching JSON keys.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryMasterDataCover(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
) : Parcelable
