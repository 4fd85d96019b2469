package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The redirect link is opened in a web view to finish the deposit.
 */
@Parcelize
data class PaymentGatewayDepositCover(
    @SerializedName("payment_gateway_redirect_link") val paymentGatewayRedirectLink: String?
) : Parcelable
