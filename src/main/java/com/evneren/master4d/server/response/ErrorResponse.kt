package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Body of an HTTP 400: error holds the field messages.
 */
@Parcelize
data class ErrorResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("error") val error: ErrorCover?
) : Parcelable
