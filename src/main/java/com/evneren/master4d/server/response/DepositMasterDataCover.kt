/*
 * Deposit options from the server: banks, payment gateways, telco gateways and products.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * amountOption defaults to null and stays null when the key is missing. Its element type is plain
 * Int, not a nullable type like the other lists.
 */
@Parcelize
data class DepositMasterDataCover(
    @SerializedName("banks") val banks: ArrayList<Bank?>?,
    @SerializedName("payment_gateway_list") val paymentGatewayList: ArrayList<PaymentGateway?>?,
    @SerializedName("telco_gateway_list") val telcoGatewayList: ArrayList<TelcoGateway>?,
    @SerializedName("products") val products: ArrayList<Product?>?,
    // Preset deposit amounts offered as chips on the bank transfer page.
    @SerializedName("amount_option") val amountOption: ArrayList<Int>? = null
) : Parcelable
