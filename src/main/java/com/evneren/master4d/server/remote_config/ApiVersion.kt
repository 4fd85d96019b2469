/*
 * Wraps one API version string that Gson reads from the JSON key "normal".
 */
package com.evneren.master4d.server.remote_config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApiVersion(

    @SerializedName("normal")
    val normal: String?

) : Parcelable
