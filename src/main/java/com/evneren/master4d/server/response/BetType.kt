/*
 * Pairs big and small strings with a nested AData object under the key "a".
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetType(
    @SerializedName("big") val big: String?,
    @SerializedName("small") val small: String?,
    @SerializedName("a") val a: AData?
) : Parcelable
