/*
 * Parcelable message id with one required and one optional parameter.
 */
package com.evneren.master4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DialogMessageModel(
    val id: Int,
    val param : String,
    val param2 : String?,
) : Parcelable
