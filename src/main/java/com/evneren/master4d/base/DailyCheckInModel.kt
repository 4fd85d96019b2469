/*
 * Parcelable checkbox flag and an optional URL, both with defaults.
 */
package com.evneren.master4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DailyCheckInModel(
    val showCheckBox: Boolean = false,
    val url: String? = null,
    ) : Parcelable
