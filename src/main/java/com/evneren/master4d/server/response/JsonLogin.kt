/*
 * Login reply: Gson maps the "data" key to data, which stays null when the server omits it.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonLogin(

    @SerializedName("data")
    val data: UserCover?

) : RootResponse(), Parcelable
