/*
 * Withdrawal request body naming the user bank, the amount and a signature for Gson.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * The amount is sent as a JSON string, not a number.
 */
@Parcelize
data class SubmitWithdrawalParams(
    @b_2("user_bank_id")
    var userBankId: String? = null,

    @b_2("amount")
    var amount: String? = null,

    @b_2("signature")
    var signature: String? = null,
) : Parcelable
