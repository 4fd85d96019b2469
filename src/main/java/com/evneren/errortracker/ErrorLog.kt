/*
 * Holds one error report as thirteen optional text fields, each mapped by b_2 to a snake_case JSON
 * key for Gson, and passable between Android components as a Parcelable.
 */
package com.evneren.errortracker

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ErrorLog(

    @b_2(value = "app_id") val appId: String? = null,
    @b_2(value = "app_version") val appVersion: String? = null,
    @b_2(value = "api_url") val apiUrl: String? = null,
    @b_2(value = "api_method") val apiMethod: String? = null,
    @b_2(value = "api_param") val apiParam: String? = null,
    @b_2(value = "error_code") val errorCode: String? = null,
    @b_2(value = "error_message") val errorMessage: String? = null,
    @b_2(value = "error_response") val errorResponse: String? = null,
    @b_2(value = "screen_name") val screenName: String? = null,
    @b_2(value = "platform") val platform: String? = null,
    @b_2(value = "os_version") val osVersion: String? = null,
    @b_2(value = "device_model") val deviceModel: String? = null,
    @b_2(value = "timestamp") val timestamp: String? = null
) : Parcelable
