/*
 * Decodes the JSON "data" key into a nullable RegisterSendOtpCover and can be sent in a Parcel.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonRegisterSendOtp(@b_2("data") val data: RegisterSendOtpCover?) : RootResponse(), Parcelable
