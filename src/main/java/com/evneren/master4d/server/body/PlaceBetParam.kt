/*
 * Parcelable bet request body that sends bet data and pool side as single strings, along with
 * date, date format, total amount and provider id.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaceBetParam(
    @FieldName("bet_data")
    var betData: String? = null,
    @FieldName("bet_date_d")
    var betDate: String? = null,
    @FieldName("bet_date_format")
    var betDateFormat: String? = null,
    @FieldName("bet_total_amount")
    var betTotalAmount: Double? = null,
    @FieldName("pool_side")
    var poolSide: String? = null,
    @FieldName("provider_id")
    var providerId: Int? = null,
) : Parcelable
