/*
 * Parcelable bet holder that keeps pool sides and round data as typed lists, which default to
 * empty. It has no name annotations, so Gson would use the property names.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.evneren.master4d.server.response.Pool
import com.evneren.master4d.server.response.RoundData
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomPlaceBetParam(
    var providerId: Int? = null,
    var poolSide: ArrayList<Pool>? = ArrayList(),
    var betDate: String? = null,
    var betDateFormat: String? = null,
    var betTotalAmount: Double? = null,
    var betData: ArrayList<RoundData>? = ArrayList(),
) : Parcelable
