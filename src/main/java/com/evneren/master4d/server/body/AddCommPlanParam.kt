/*
 * Request body for a commission plan, holding its rate and its name.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

/**
 * commRate is a String, so its number format is left to the caller.
 */
@Parcelize
data class AddCommPlanParam(
    @field:JsonKey(value = "comm_rate")
    var commRate: String? = null,

    @field:JsonKey(value = "name")
    var name: String? = null,
) : Parcelable
