/*
 * One page of BonusCommission entries, any of which may be null, with lastPage read as a nullable
 * Num.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommissionRecords(
    @SerializedName("bonus_commission_list") val bonusCommissionList: ArrayList<BonusCommission?>?,
    @SerializedName("last_page") val lastPage: Num?
) : Parcelable
