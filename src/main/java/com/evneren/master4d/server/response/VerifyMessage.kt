/*
 * Holds the email and mobile fields Gson reads from a server response, as a Parcelable.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerifyMessage(
    @JsonKey("email")
    val email: String?,
    @JsonKey("mobile")
    val mobile: String?
) : Parcelable
