/*
 * Order check response; Gson fills data from "data", and @Parcelize lets it pass between Android
 * components.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonCheckOrder (
    @b_2("data") val data: CheckOrderCover?
) : RootResponse(), Parcelable
