/*
 * Wraps one protocols string from the key "normal", and Parcelize lets it travel in a Bundle.
 */
package com.evneren.master4d.server.remote_config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Protocols(

    @SerializedName("normal")
    val normal: String?

) : Parcelable
