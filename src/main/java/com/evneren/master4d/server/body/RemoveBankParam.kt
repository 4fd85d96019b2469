/*
 * A request body naming a user bank by its id under "user_bank_id", plus a signature. Both start
 * null.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemoveBankParam(
    @SerializedName("user_bank_id") var userBankId: String? = null,
    @SerializedName("signature") var signature: String? = null
) : Parcelable
