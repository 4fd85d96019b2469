/*
 * Holds one rank entry from a server JSON response: Gson fills each property from the snake_case
 * key in its annotation, and since every property is nullable, a missing key leaves it null.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName as JsonName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so a Rank can travel in
 * a Bundle or Intent.
 */
@Parcelize
data class Rank(
    @JsonName("rank_key")
    val rankKey: String?,
    @JsonName("rank_id")
    val rankId: Num?,
    @JsonName("rank_name")
    val rankName: String?,
    @JsonName("rank_en_name")
    val rankEnName: String?,
    @JsonName("rank_package")
    val rankPackage: ArrayList<String>?,
    @JsonName("hot_label")
    val hotTag: Boolean?,
    @JsonName("package_extra_label")
    val packageExtraLabel: String?,
    @JsonName("package")
    val packageData: ArrayList<Package>?,
    @JsonName("display_rebate")
    val displayRebate: ArrayList<DisplayRebate>?
) : Parcelable
