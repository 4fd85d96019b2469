package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * platform is "google" or "facebook".
 */
@Parcelize
data class RegisterSocialParams(
    @SerializedName("id") var id: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("platform") var platform: String? = null,
    @SerializedName("fcm_token") var fcmToken: String? = null,
    @SerializedName("signature") var signature: String? = null
) : Parcelable
