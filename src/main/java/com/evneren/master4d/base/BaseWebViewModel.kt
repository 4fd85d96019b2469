/*
 * Parcelable title, title resource id and URL for opening a web page.
 */
package com.evneren.master4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseWebViewModel(
    val titleId: Int? = null,
    val title: String? = null,
    val url: String? = null,
) : Parcelable
