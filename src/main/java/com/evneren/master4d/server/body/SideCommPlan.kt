/*
 * Pairs a value with a commission rate under the JSON keys value and comm_rate.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class SideCommPlan(
    @b_2("value")
    var value: String? = null,
    @b_2("comm_rate")
    var commRate: Double? = 0.0
) : Parcelable
