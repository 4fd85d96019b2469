/*
 * Parses the JSON "data" key into a nullable PromoContents, and can travel in a Parcel.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonPromotion(@b_2("data") val data: PromoContents?) : RootResponse(), Parcelable
