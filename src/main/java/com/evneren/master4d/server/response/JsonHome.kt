/*
 * Home reply parsed by Gson from "data"; @Parcelize lets the whole object pass between Android
 * components.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonHome(

    @SerializedName("data")
    val data: HomeCover?

) : RootResponse(), Parcelable
