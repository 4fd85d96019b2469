/*
 * A parcelable RootResponse whose only declared property, from the "data" key, is a nullable
 * ReBetCover.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonReBet(@b_2("data") val data: ReBetCover?) : RootResponse(), Parcelable
