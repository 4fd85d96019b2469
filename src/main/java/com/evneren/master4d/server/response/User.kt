/*
 * Holds one user record as sent by the server, with each JSON key bound to a Kotlin property
 * through @SerializedName. Every property is nullable, so a key that is absent from the payload
 * leaves that property null instead of failing the parse. Dates, times and settings stay as raw
 * strings, and nothing here parses or checks them. The JSON key "package" maps to packageName
 * because package is a Kotlin keyword.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evneren.master4d.common.model.Num
import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
    @SerializedName("affiliate_group_id")
    val affiliateGroupId: String?,
    @SerializedName("affiliate_group_type")
    val affiliateGroupType: String?,
    @SerializedName("auto_transfer")
    val autoTransfer: Num?,
    @SerializedName("benefit_setting")
    val benefitSetting: String?,
    @SerializedName("browser")
    val browser: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("custom_benefit")
    val customBenefit: String?,
    @SerializedName("dob")
    val dob: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("email_verified_at")
    val emailVerifiedAt: String?,
    @SerializedName("first_deposit_date")
    val firstDepositDate: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("id")
    val id: Num?,
    @SerializedName("lang")
    val lang: String?,
    @SerializedName("last_deposit_date")
    val lastDepositDate: String?,
    @SerializedName("last_login_at")
    val lastLoginAt: String?,
    @SerializedName("last_login_ip")
    val lastLoginIp: String?,
    @SerializedName("legend_status")
    val legendStatus: String?,
    @SerializedName("login_api_token")
    val loginApiToken: String?,
    @SerializedName("manual_verified")
    val manualVerified: Num?,
    @SerializedName("manual_verified_by")
    val manualVerifiedBy: Num?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("mobile_verification_code")
    val mobileVerificationCode: String?,
    @SerializedName("mobile_verified_at")
    val mobileVerifiedAt: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("os")
    val os: String?,
    @SerializedName("rank")
    val rank: Num?,
    @SerializedName("ref")
    val ref: Num?,
    @SerializedName("ref_code")
    val refCode: String?,
    @SerializedName("referral_source")
    val referralSource: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("user_type")
    val userType: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("package")
    val packageName: String?,
    @SerializedName("additional_settings")
    val additionalSettings: String?,
) : Parcelable
