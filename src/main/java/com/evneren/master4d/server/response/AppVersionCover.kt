package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Versions are compared with the installed one; an empty or null version is never newer.
 */
@Parcelize
data class AppVersionCover(
    @SerializedName("latest_ver") val latestVer: String?,
    @SerializedName("force_update_ver") val forceUpdateVer: String?,
    @SerializedName("extra_link") val extraLink: String?
) : Parcelable {
    // The accessor forms EventConsumer kind 13 calls.
    @JvmName("forceUpdateVerOf") fun getForceUpdateVer() = forceUpdateVer
    @JvmName("latestVerOf") fun getLatestVer() = latestVer
}
