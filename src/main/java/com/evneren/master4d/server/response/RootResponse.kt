/*
 * Open base holding a server reply's message and code; both are nullable and default to null.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

@Parcelize
open class RootResponse(
    @JsonKey("message") var message: String? = null,
    @JsonKey("code") var code: Int? = null,
) : Parcelable
