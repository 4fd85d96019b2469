/*
 * Carries one nullable string, read from the JSON key "normal", as a Parcelable.
 */
package com.evneren.master4d.server.remote_config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the code that writes and restores the normal field.
 */
@Parcelize
data class RemoteConfigData(
    @SerializedName("normal") val normal: String?,
) : Parcelable
