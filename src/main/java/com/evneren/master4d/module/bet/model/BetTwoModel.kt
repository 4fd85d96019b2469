/*
 * Parcelable pair of a nullable index and input string, neither with a default.
 */
package com.evneren.master4d.module.bet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetTwoModel(
    val index: Int?, val input: String?
) : Parcelable
