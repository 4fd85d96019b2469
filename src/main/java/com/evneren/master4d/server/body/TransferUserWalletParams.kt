/*
 * Wallet transfer request body naming the target by mobile and id, plus the amount.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * The amount is a string here, as in the withdrawal body.
 */
@Parcelize
data class TransferUserWalletParams(

    @b_2("target_mobile")
    var targetMobile: String? = null,

    @b_2("amount")
    var amount: String? = null,

    @b_2("target_id")
    var targetId: String? = null,

    ) : Parcelable
