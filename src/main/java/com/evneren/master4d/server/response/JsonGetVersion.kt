/*
 * Version reply whose data is a var, so callers may replace it after Gson has parsed it.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonGetVersion(

    @SerializedName("data")
    var data: AppVersionCover?

) : RootResponse(), Parcelable
