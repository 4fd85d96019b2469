/*
 * Holds the balance as a Num and last_transactions, which are HistoryData rows through the
 * LastTransactions alias, so they parse with the same fields as a history row.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletBalanceCover(
    @SerializedName("balance") val balance: Num?,
    @SerializedName("last_transactions") val lastTransactions: ArrayList<LastTransactions>?
) : Parcelable
