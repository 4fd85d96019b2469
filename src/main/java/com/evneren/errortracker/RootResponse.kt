/*
 * Carries a response's message and code, which Gson fills from those JSON keys; either one stays
 * null when its key is absent.
 */
package com.evneren.errortracker

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
open class RootResponse(
    @b_2("message")
    var message: String? = null,
    @b_2("code")
    var code: Int? = null,
) : Parcelable
