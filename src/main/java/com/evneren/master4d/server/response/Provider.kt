/*
 * Describes a provider: a Num id and a string key, each of which is null when the JSON omits it.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Provider(
    @SerializedName("id") val id: Num?,
    @SerializedName("key") val key: String?
) : Parcelable
