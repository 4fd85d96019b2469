/*
 * Holds the account payload Gson reads from a server response, with the token, identity fields and
 * a nested User, and can be parcelled.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import com.evneren.master4d.common.model.Num
import kotlinx.parcelize.Parcelize

/**
 * balance has no key annotation, so Gson matches it by its own name; selectPackageFlag, user and
 * balance are var so they can be updated after parsing.
 */
@Parcelize
data class UserCover(
    @JsonKey("access_token")
    val accessToken: String?,
    @JsonKey("currency")
    val currency: String?,
    @JsonKey("random_code")
    val randomCode: String?,
    @JsonKey("user_id")
    val userId: Num?,
    @JsonKey("username")
    val username: String?,
    @JsonKey("mobile")
    val mobile: String?,
    @JsonKey("select_package_flag")
    var selectPackageFlag: Boolean?,
    @JsonKey("user")
    var user: User?,
    var balance: Num? = Num(0.0)
) : Parcelable
