/*
 * Holds a banner's alt text plus separate desktop and mobile entries, each nullable, decoded by
 * Gson and Parcelable.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Banner(
    @SerializedName("alt") val alt: String?,
    @SerializedName("desktop") val desktop: String?,
    @SerializedName("mobile") val mobile: String?
) : Parcelable
