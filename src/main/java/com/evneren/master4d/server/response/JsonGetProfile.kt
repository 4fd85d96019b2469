/*
 * Profile reply; Gson maps the "data" key, and @Parcelize generates Parcelable code for passing it
 * in Bundles.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonGetProfile(

    @SerializedName("data")
    val data: GetProfileCover?

) : RootResponse(), Parcelable
