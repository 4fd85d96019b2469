package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The countdown to the next refresh is apiUpdateTimestamp minus currentTimestamp, in seconds.
 */
@Parcelize
data class BetOneMasterDataCover(
    @SerializedName("date_list") val dateList: ArrayList<String?>?,
    @SerializedName("number_type_data_list") val numberTypeDataList: ArrayList<Num?>?,
    @SerializedName("number_type_by_category") val numberTypeByCategory: ArrayList<NumberTypeByCategory?>?,
    @SerializedName("provider_list") val providerList: ArrayList<Provider>?,
    @SerializedName("pool_list") val poolList: ArrayList<Pool?>?,
    @SerializedName("bet_limit") val betLimit: BetLimit?,
    @SerializedName("current_timestamp") val currentTimestamp: Num?,
    @SerializedName("api_update_timestamp") val apiUpdateTimestamp: Num?,
    /** The wallet balance sent with the master data (BetOneDataConsumer shows it after a reload). */
    @SerializedName("balance") val balance: Num? = null,
) : Parcelable
