/*
 * One commission record, with its transaction type, creation time and status as strings and its
 * amount as a nullable Num.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BonusCommission(
    @SerializedName("transaction_type") val transactionType: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("amount") val amount: Num?
) : Parcelable
