/*
 * Describes a payment gateway option: its name, icon image and gateway_code, plus min_amount and
 * max_amount as Num bounds. Every field is nullable, so a bound the server leaves out arrives as
 * null.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentGateway(
    @SerializedName("name") val name: String?,
    @SerializedName("icon_image") val iconImage: String?,
    @SerializedName("gateway_code") val gatewayCode: String?,
    @SerializedName("min_amount") val minAmount: Num?,
    @SerializedName("max_amount") val maxAmount: Num?
) : Parcelable
