/*
 * Request body for adding an affiliate member; Gson maps each property to the snake_case JSON key
 * named in its annotation.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, so an empty instance can be built first and then filled in
 * field by field.
 */
@Parcelize
data class AddAffiliateMemberParam(
    @field:JsonKey(value = "mobile")
    var mobile: String? = null,

    @field:JsonKey(value = "name")
    var name: String? = null,

    @field:JsonKey(value = "password")
    var password: String? = null,

    @field:JsonKey(value = "email")
    var email: String? = null,

    @field:JsonKey(value = "affiliate_group")
    var affiliateGroup: Int? = null,
) : Parcelable
