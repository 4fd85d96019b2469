/*
 * Describes a product entry as Gson reads it: name, play and demo URLs, background and logo, and a
 * hot flag that stays null when the key is missing.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventProduct(
    @SerializedName("product") val product: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("demo_url") val demoUrl: String?,
    @SerializedName("background") val background: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("hot") val hot: Boolean? = null
) : Parcelable
