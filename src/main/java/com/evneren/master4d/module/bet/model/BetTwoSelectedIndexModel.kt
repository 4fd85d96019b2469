/*
 * Parcelable pair of a nullable total input count and current selected index.
 */
package com.evneren.master4d.module.bet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetTwoSelectedIndexModel(
    val totalInput: Int?, val currentSelectedIndex: Int?
) : Parcelable
