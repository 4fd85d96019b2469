/*
 * Describes one request by URL and method, with its optional parameters and response.
 */
package com.evneren.errortracker

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Only param and response may be null.
 */
@Keep
@Parcelize
data class RequestInfo(
    val url: String,
    val method: String,
    val param: String?,
    val response: String?
) : Parcelable
