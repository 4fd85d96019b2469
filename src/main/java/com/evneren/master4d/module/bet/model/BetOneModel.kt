/*
 * Parcelable holder of three optional BetSelection values, rv, box and ibox, each null by default.
 */
package com.evneren.master4d.module.bet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import model.BetSelection

@Parcelize
data class BetOneModel(
    val rv: BetSelection? = null,
    val box: BetSelection? = null,
    val ibox: BetSelection? = null,
) : Parcelable
