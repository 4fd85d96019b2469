package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WithdrawalMasterDataCover(
    @SerializedName("balance") val balance: Num?,
    @SerializedName("banks") val banks: ArrayList<UserBank?>?,
    /** The banks a member may add a withdrawal account for. */
    @SerializedName("bank_options") val bankOptions: ArrayList<BankOption>? = null,
) : Parcelable
