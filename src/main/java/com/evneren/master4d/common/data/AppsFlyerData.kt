/*
 * Parcelable pair of a nullable event name and a nullable map of raw-valued event parameters.
 */
package com.evneren.master4d.common.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class AppsFlyerData(
    val eventName: String?,
    val eventParameter: Map<String, @RawValue Any>?
) : Parcelable
