/*
 * Master-data reply; as a data class its equals, hashCode and copy use only data, not
 * RootResponse's members.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonMasterData(

    @SerializedName("data")
    val data: MasterDataCover?

) : RootResponse(), Parcelable
