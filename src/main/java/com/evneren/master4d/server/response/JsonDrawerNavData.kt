/*
 * Carries the DrawerNavDataCover parsed from "data"; Parcelize lets it travel inside a Bundle.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonDrawerNavData(
    @SerializedName("data") val data: DrawerNavDataCover?,
) : RootResponse(), Parcelable
