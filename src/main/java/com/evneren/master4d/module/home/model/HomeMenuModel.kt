/*
 * Parcelable holder pairing a label resource id, an icon drawable id and a MenuType.
 */
package com.evneren.master4d.module.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import types.MenuType

@Parcelize
data class HomeMenuModel(
        var labelId: Int,
        var iconDrawableId: Int,
        var type: MenuType
) : Parcelable
