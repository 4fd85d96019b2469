/*
 * Holds master data decoded from JSON: currency, language, OTP-verification and affiliate-group
 * lists, plus flags for regular registration and Google login and registration.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

import kotlinx.parcelize.Parcelize

/**
 * All properties are nullable and lists may hold null entries, so callers must check both before
 * use.
 */
@Parcelize
data class MasterDataCover(

    @b_2("currency_list")
    val currencyList: ArrayList<Currency?>?,

    @b_2("language")
    val language: ArrayList<Language?>?,

    @b_2("verify_otp")
    val verifyOtp: ArrayList<VerifyOtp?>?,

    @b_2("has_aff_group")
    val hasAffGroup: Boolean?,

    @b_2("affiliate_group_datas")
    val affiliateGroupDatas: ArrayList<AffiliateGroupDatas?>?,

    @b_2("regular_register")
    val regularRegister: Boolean?,

    @b_2("allow_google_login")
    val allowGoogleLogin: Boolean?,

    @b_2("allow_google_register")
    val allowGoogleRegister: Boolean?
) : Parcelable
