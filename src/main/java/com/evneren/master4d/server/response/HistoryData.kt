package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One row of the history list. Bet screens build it positionally from BetCover and BetTwoData, so
 * the parameter order is fixed; statusType 0 is money out, 1 money in.
 */
@Parcelize
data class HistoryData(
    @SerializedName("amount") val amount: Num?,
    @SerializedName("api_bet_amount") val apiBetAmount: Num?,
    @SerializedName("product_type") val productType: String?,
    @SerializedName("admin_remark") val adminRemark: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("bank_acc_no") val bankAccNo: String?,
    @SerializedName("bet_date_timestamp") val betDateTimestamp: Num?,
    @SerializedName("created_at_timestamp") val createdAtTimestamp: Num?,
    @SerializedName("bank_holder_name") val bankHolderName: String?,
    @SerializedName("win_data") val winData: ArrayList<WinData?>?,
    @SerializedName("remark") val remark: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("amount_double") val amountDouble: Num?,
    @SerializedName("id_label") val idLabel: String?,
    @SerializedName("round_data") val roundData: ArrayList<RoundData?>?,
    @SerializedName("user_id") val userId: Num?,
    @SerializedName("round_provider_list") val roundProviderList: ArrayList<String?>?,
    @SerializedName("jackpot_bet_data") val jackpotBetData: String?,
    @SerializedName("custom_round_data") val customRoundData: String?,
    @SerializedName("payment_method") val paymentMethod: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("transaction_type") val transactionType: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("hit_amount_double") val hitAmountDouble: Num?,
    @SerializedName("hit_number") val hitNumber: String?,
    @SerializedName("hit_pool_img") val hitPoolImg: String?,
    @SerializedName("target_number") val targetNumber: String?,
    @SerializedName("turnover_amount") val turnoverAmount: Num?,
    @SerializedName("timestamp") val timestamp: Num?,
    @SerializedName("bet_amount") val betAmount: Num?,
    @SerializedName("promotion_name") val promotionName: String?,
    @SerializedName("status_type") val statusType: Num?,
    @SerializedName("bank_name") val bankName: String?,
    /** The product a rebate was paid for. */
    @SerializedName("product") val product: String? = null,
) : Parcelable
