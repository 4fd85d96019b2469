/*
 * Holds one referred user read from a JSON response; every field is a nullable String, so a
 * missing key leaves null.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Parcelize generates the Parcelable code, so instances can be put in Bundles and Intents.
 */
@Parcelize
data class ReferralUser(
    @JsonKey("last_deposit_date") val lastDepositDate: String?,
    @JsonKey("username") val username: String?,
    @JsonKey("affiliate_group_name") val affiliateGroupName: String?,
    @JsonKey("created_date") val createdDate: String?,
    @JsonKey("user_id") val userId: String?
) : Parcelable
