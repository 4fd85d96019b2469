package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One entry of master data currency_list; id is matched against VerifyOtp.countryId.
 */
@Parcelize
data class Currency(
    @SerializedName("id") val id: Num?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("mobile_code") val mobileCode: String?,
    @SerializedName("flag") val flag: String?
) : Parcelable
