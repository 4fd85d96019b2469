/*
 * Root of the parsed remote config: Gson maps four snake_case JSON objects into the nested models.
 */
package com.evneren.master4d.server.remote_config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each part may be null, so callers have to check it before reading.
 */
@Parcelize
data class RemoteConfigModel(

    @SerializedName("api_version")
    val apiVersion: ApiVersion?,
    @SerializedName("domain")
    val domain: Domain?,
    @SerializedName("protocols")
    val protocols: Protocols?,
    @SerializedName("error_log")
    val errorLog: ErrorLog?

) : Parcelable
