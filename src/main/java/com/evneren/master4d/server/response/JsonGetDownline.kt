/*
 * Carries the GetDownlineCover payload from "data"; Parcelize generates the Parcel writing and
 * reading.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonGetDownline(

    @SerializedName("data")
    val data: GetDownlineCover?,

    ) : RootResponse(), Parcelable
