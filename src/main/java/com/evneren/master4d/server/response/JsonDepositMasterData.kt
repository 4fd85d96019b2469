/*
 * Carries the deposit master payload; data stays null when the JSON omits "data".
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonDepositMasterData(
    @SerializedName("data") val data: DepositMasterDataCover?,
) : RootResponse(), Parcelable
