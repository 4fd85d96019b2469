/*
 * Carries one affiliate group, read from JSON by Gson, as a Parcelable.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, so Gson leaves it null when its key is absent from the JSON.
 */
@Parcelize
data class AffiliateGroupDatas(
    @b_2("encoded_id")
    val encodedId: String?,
    @b_2("name")
    val name: String?,
    @b_2("group_type")
    val groupType: String?,
    @b_2("group_description")
    val groupDescription: String?
) : Parcelable
