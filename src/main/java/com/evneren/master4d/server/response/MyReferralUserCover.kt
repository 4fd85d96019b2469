/*
 * Wraps the referral_user_list JSON object; Parcelize makes it passable between Android
 * components.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

import kotlinx.parcelize.Parcelize

@Parcelize
data class MyReferralUserCover(
    @b_2("referral_user_list")
    val referralUserList: ReferralUserList?
) : Parcelable
