/*
 * Request body choosing a rank by id under the JSON key rank_id.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdatePackageParam(
    @b_2("rank_id")
    var rankId: String? = null
) : Parcelable
