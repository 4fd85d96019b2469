/*
 * Bundles the package id, app version, endpoint, credential and log switch into one immutable
 * Parcelable that can pass between Android components.
 */
package com.evneren.errortracker

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TrackerConfig(
    val packageId: String,
    val appVersion: String,
    val apiEndpoint: String,
    val credential: String,
    val showLog: Boolean
) : Parcelable
