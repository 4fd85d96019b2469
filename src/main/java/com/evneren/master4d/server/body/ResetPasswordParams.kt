/*
 * A request body carrying only an email, which Gson writes under "email".
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResetPasswordParams(
    @SerializedName("email") var email: String? = null
) : Parcelable
