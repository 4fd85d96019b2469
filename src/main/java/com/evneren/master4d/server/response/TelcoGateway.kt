package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TelcoGateway(
    @SerializedName("name") val name: String?,
    @SerializedName("icon_image") val iconImage: String?,
    /** The telco providers this gateway takes reload PINs for. */
    @SerializedName("telco_main_options") val telcoMainOptions: ArrayList<String>? = null,
) : Parcelable
