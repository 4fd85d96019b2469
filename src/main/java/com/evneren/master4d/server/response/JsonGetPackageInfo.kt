/*
 * Holds a parsed package-info reply: Gson fills data from the "data" key, leaving it null when
 * absent.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonGetPackageInfo(

    @SerializedName("data")
    val data: GetPackageInfoCover?

) : RootResponse(), Parcelable
