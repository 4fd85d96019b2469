/*
 * Holds one user's bank or crypto account record as Gson reads it from server JSON, with each
 * property bound to its snake_case key, and can be parcelled between Android components.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import com.evneren.master4d.common.model.Num
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, so a key absent from the JSON simply stays null; timestamps are kept
 * as raw strings.
 */
@Parcelize
data class UserBank(
    @JsonKey("bank_acc_no")
    val bankAccNo: String?,
    @JsonKey("bank_holder_name")
    val bankHolderName: String?,
    @JsonKey("bank_name")
    val bankName: String?,
    @JsonKey("created_at")
    val createdAt: String?,
    @JsonKey("crypto_conversion_id")
    val cryptoConversionId: String?,
    @JsonKey("crypto_memo")
    val cryptoMemo: String?,
    @JsonKey("crypto_qr_image")
    val cryptoQrImage: String?,
    @JsonKey("currency")
    val currency: String?,
    @JsonKey("id")
    val id: Num?,
    @JsonKey("remark")
    val remark: String?,
    @JsonKey("status")
    val status: String?,
    @JsonKey("updated_at")
    val updatedAt: String?,
    @JsonKey("user_id")
    val userId: Num?,
) : Parcelable
