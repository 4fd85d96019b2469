package com.evneren.master4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * No field of this payload is read by the app.
 */
@Parcelize
class DisplayRebate(@SerializedName("label") val label: String? = null, @SerializedName("value") val value: String? = null) : Parcelable
