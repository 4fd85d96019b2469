/*
 * Parcelable holder of an optional history type and its HistoryData, both null by default, so the
 * pair can travel through a Bundle.
 */
package com.evneren.master4d.module.wallet.model

import android.os.Parcelable
import com.evneren.master4d.server.response.HistoryData
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryDetailBottomModel(
    val historyType: String? = null,
    val historyData: HistoryData? = null
) : Parcelable
