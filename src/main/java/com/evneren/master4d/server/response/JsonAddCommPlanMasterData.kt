/*
 * Adds a nullable "data" field, filled by Gson, on top of what RootResponse carries, and is
 * parcelable.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonAddCommPlanMasterData(@SerializedName("data") val data: AddCommPlanMasterDataCover?) :
    RootResponse(), Parcelable
