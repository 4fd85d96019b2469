/*
 * Maps the JSON "data" key to a nullable ReferralCover; Parcelize writes the Parcelable
 * implementation.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonReferral(@b_2("data") val data: ReferralCover?) : RootResponse(), Parcelable
