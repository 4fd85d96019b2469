package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Field messages of a 400 error, by field; only the first message of a field is shown.
 */
@Parcelize
data class ErrorCover(
    @SerializedName("general") val general: ArrayList<String>?,
    @SerializedName("current_password") val currentPassword: ArrayList<String>?,
    @SerializedName("confirm_password") val confirmPassword: ArrayList<String>?,
    @SerializedName("product_id") val productId: ArrayList<String>?,
    @SerializedName("provider") val provider: ArrayList<String>?,
    @SerializedName("amount") val amount: ArrayList<String>?,
    @SerializedName("receipt") val receipt: ArrayList<String>?,
    @SerializedName("plan_name") val planName: ArrayList<String>?,
    @SerializedName("mobile") val mobile: ArrayList<String>?,
    @SerializedName("password") val password: ArrayList<String>?,
    @SerializedName("name") val name: ArrayList<String>?,
    @SerializedName("affiliate_group") val affiliateGroup: ArrayList<String>?,
    @SerializedName("ref_code") val refCode: ArrayList<String>?,
    @SerializedName("otp") val otp: ArrayList<String>?,
    @SerializedName("user_id") val userId: ArrayList<String>?,
    @SerializedName("bank_id") val bankId: ArrayList<String>?,
    @SerializedName("bank_account_no") val bankAccountNo: ArrayList<String>?,
    @SerializedName("bank_holder_name") val bankHolderName: ArrayList<String>?,
    @SerializedName("dob") val dob: ArrayList<String>?
) : Parcelable
