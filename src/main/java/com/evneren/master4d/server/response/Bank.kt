/*
 * Holds one bank entry that Gson decodes from server JSON, with each snake_case key mapped to a
 * nullable property, so a missing key yields null rather than failing.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every primary-constructor property, including the mutable isExpand flag, which
 * has no SerializedName key and defaults to false.
 */
@Parcelize
data class Bank(
    @SerializedName("bank_acc_no") val bankAccNo: String?,
    @SerializedName("bank_holder_name") val bankHolderName: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("max_amount") val maxAmount: Num?,
    @SerializedName("member_ranks") val memberRanks: String?,
    @SerializedName("min_amount") val minAmount: Num?,
    @SerializedName("name") val name: String?,
    @SerializedName("qr_code") val qrCode: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("uptime") val uptime: String?,

    var isExpand: Boolean = false

) : Parcelable
