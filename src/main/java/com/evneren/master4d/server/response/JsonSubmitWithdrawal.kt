/*
 * Gson fills the nullable SubmitWithdrawalDataCover from the "data" key; Parcelize makes the
 * response parcelable.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonSubmitWithdrawal(@b_2("data") val data: SubmitWithdrawalDataCover?) : RootResponse(),
    Parcelable
