package com.evneren.master4d.common.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * Content of the common dialog: each text, the icon and each button show only when set.
 */
@Parcelize
data class CommonDialogModel(
    val title: String? = null,
    val subTitle: String? = null,
    val positiveBtnTitle: String? = null,
    val negativeBtnTitle: String? = null,
    @DrawableRes val icon: Int? = null,
    val iconVisible: Boolean = true
) : Parcelable
