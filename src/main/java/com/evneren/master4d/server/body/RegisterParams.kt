package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * phoneNumber is sent as "code-number", for example "60-123456".
 */
@Parcelize
data class RegisterParams(
    @SerializedName("name") var fullName: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("password") var password: String? = null,
    @SerializedName("confirm_password") var confirmPassword: String? = null,
    @SerializedName("signature") var signature: String? = null,
    @SerializedName("country_code") var countryCode: String? = null,
    @SerializedName("fcm_token") var fcmToken: String? = null,
    @SerializedName("mobile") var phoneNumber: String? = null,
    @SerializedName("dob") var birthday: String? = null,
    @SerializedName("ref_code") var referralCode: String? = null
) : Parcelable
