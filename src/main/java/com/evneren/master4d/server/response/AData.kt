/*
 * Seven nullable strings read by Gson and nested in BetType under "a". Parcelize lets this object
 * travel inside its parent's Bundle.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AData(
    @SerializedName("a1") val a1: String?,
    @SerializedName("a2") val a2: String?,
    @SerializedName("a3") val a3: String?,
    @SerializedName("a4") val a4: String?,
    @SerializedName("a5") val a5: String?,
    @SerializedName("a6") val a6: String?,
    @SerializedName("abc") val abc: String?
) : Parcelable
