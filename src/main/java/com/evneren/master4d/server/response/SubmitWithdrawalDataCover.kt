/*
 * Holds the wallet and balance returned for a withdrawal submission; both fields may be null.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubmitWithdrawalDataCover(
    @JsonKey("wallet") val wallet: String?,
    @JsonKey("balance") val balance: Num?
) : Parcelable
