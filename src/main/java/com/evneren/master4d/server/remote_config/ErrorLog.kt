/*
 * Carries the endpoint and credential strings nested under "error_log", each null when its key is
 * absent.
 */
package com.evneren.master4d.server.remote_config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorLog(

    @SerializedName("endpoint")
    val endpoint: String?,
    @SerializedName("credential")
    val credential: String?

) : Parcelable
