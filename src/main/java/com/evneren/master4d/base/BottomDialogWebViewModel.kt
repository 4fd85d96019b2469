/*
 * Parcelable checkbox flag and a mutable URL for a bottom dialog.
 */
package com.evneren.master4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BottomDialogWebViewModel(
    val showCheckBox: Boolean = false,
    var url : String? = null
) : Parcelable
