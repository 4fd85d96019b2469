/*
 * Carries the details of one failed API call and the screen it came from, all as required strings.
 */
package com.evneren.errortracker

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Unlike ErrorLog, no field is nullable or defaulted, so every value must be supplied.
 */
@Keep
@Parcelize
data class ErrorModel(
    val apiUrl: String,
    val apiMethod: String,
    val apiParam: String,
    val errorCode: String,
    val errorMessage: String,
    val errorResponse: String,
    val screenName: String
) : Parcelable
