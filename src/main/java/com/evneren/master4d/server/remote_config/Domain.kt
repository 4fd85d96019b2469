/*
 * Wraps one domain string, which stays null when the "normal" key is absent.
 */
package com.evneren.master4d.server.remote_config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Domain(

    @SerializedName("normal")
    val normal: String?

) : Parcelable
