/*
 * Holds a side-commission option's title, value and default rate, plus a plan reference.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.evneren.master4d.server.body.SideCommPlan
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

/**
 * sideCommPlan has no key annotation, so Gson matches it by its field name; it alone is mutable.
 */
@Parcelize
data class SideCommRate(
    @JsonKey("default_comm") val defaultComm: Num?,
    @JsonKey("title") val title: String?,
    @JsonKey("value") val value: String?,
    var sideCommPlan: SideCommPlan?,
) : Parcelable
