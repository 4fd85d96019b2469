/*
 * Wraps a payment gateway deposit response: Gson fills data from the "data" key, null if absent.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonAddPaymentGatewayDeposit(
    @b_2("data") val data: PaymentGatewayDepositCover?
) : RootResponse(), Parcelable
