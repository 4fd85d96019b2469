/*
 * Gson maps the reply's "data" key onto a nullable PartnershipCover; Parcelize generates the
 * Parcelable code.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonPartnership(@b_2("data") val data: PartnershipCover?) : RootResponse(), Parcelable
