/*
 * Request body for a deposit, serialized by Gson under the annotated keys and Parcelable for
 * passing between screens.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

/**
 * Every field is a nullable String that defaults to null, so the amount travels as text and any
 * field a caller leaves unset stays null.
 */
@Parcelize
data class AddDepositParams(
    @field:JsonKey(value = "bank_id")
    var bankId: String? = null,
    @field:JsonKey(value = "payment_gateway_code")
    var paymentGatewayCode: String? = null,
    @field:JsonKey(value = "amount")
    var amount: String? = null,
    @field:JsonKey(value = "telco")
    var telco: String? = null,
    @field:JsonKey(value = "prepaid_pin")
    var prepaidPin: String? = null,
    @field:JsonKey(value = "receipt")
    var receipt: String? = null,
    @field:JsonKey(value = "signature")
    var signature: String? = null
) : Parcelable
