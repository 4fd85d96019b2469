/*
 * Profile update body whose six nullable fields map to same-named JSON keys through Gson.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor.
 */
@Parcelize
data class UpdateProfileParam(
    @b_2("dob")
    var dob: String? = null,
    @b_2("gender")
    var gender: String? = null,
    @b_2("name")
    var name: String? = null,
    @b_2("mobile")
    var mobile: String? = null,
    @b_2("email")
    var email: String? = null,
    @b_2("referral")
    var referral: String? = null
) : Parcelable
