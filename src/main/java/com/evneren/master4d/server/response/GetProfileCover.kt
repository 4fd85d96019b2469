/*
 * Describes a profile response: the user object, a social string and the user_banks array, all
 * nullable, and the array may hold null entries.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetProfileCover(
    @SerializedName("user") val user: User?,
    @SerializedName("social") val social: String?,
    @SerializedName("user_banks") val userBanks: ArrayList<UserBank?>?
) : Parcelable
