/*
 * A request body pairing a referral code with a custom name and a signature. Every field is
 * mutable and defaults to null.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReferralCustomNameParam(
    @SerializedName("referral_code") var referralCode: String? = null,
    @SerializedName("custom_name") var customName: String? = null,
    @SerializedName("signature") var signature: String? = null
) : Parcelable
