/*
 * Gathers banner strings, announcement entries and user data from one JSON object, each mapped by
 * Gson from its own key and nullable.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeCover(

    @SerializedName("banners") val banners: ArrayList<String>?,
    @SerializedName("announcements") val announcements: ArrayList<Announcements>?,
    @SerializedName("user_data") val userData: User?

) : Parcelable
