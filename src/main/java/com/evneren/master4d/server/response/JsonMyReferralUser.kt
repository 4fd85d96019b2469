/*
 * Wraps a server reply whose JSON "data" key fills a nullable MyReferralUserCover, passable
 * between components as a Parcel.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonMyReferralUser(@b_2("data") val data: MyReferralUserCover?) : RootResponse(), Parcelable
