/*
 * One contact entry with a key, value, image, label and active flag. CmsDataCover holds lists of
 * these.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactUs(
    @SerializedName("key") val key: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("img") val img: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("is_active") val isActive: Boolean?
) : Parcelable
