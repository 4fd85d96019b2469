/*
 * Request body that moves a user, given as an encoded string, to another affiliate group.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

/**
 * affiliateGroup is an Int? while encodedUser is a String?, and both stay null until set.
 */
@Parcelize
data class ChangeAffiliateGroupParam(
    @field:JsonKey(value = "encoded_user")
    var encodedUser: String? = null,

    @field:JsonKey(value = "affiliate_group")
    var affiliateGroup: Int? = null,
) : Parcelable
