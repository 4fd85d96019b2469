/*
 * Request body for adding a bank account, keyed for Gson and made Parcelable so it can travel in
 * an Intent or Bundle.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddBankParams(
    @field:JsonKey(value = "bank_name")
    var bankId: String? = null,
    @field:JsonKey(value = "bank_holder_name")
    var bankHolderName: String? = null,
    @field:JsonKey(value = "bank_acc_no")
    var bankAccountNo: String? = null,

    @field:JsonKey(value = "signature")
    var signature: String? = null
) : Parcelable
