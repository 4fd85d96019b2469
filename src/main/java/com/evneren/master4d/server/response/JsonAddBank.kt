/*
 * Extends RootResponse with one nullable "data" object parsed by Gson, and is parcelable.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonAddBank(
    @SerializedName("data") val data: AddBankDataCover?
) : RootResponse(), Parcelable
