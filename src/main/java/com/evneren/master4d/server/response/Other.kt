/*
 * Pairs a key with a URL string decoded from JSON; either may be null.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

import kotlinx.parcelize.Parcelize

@Parcelize
data class Other(
    @b_2("key")
    val key: String?,

    @b_2("url")
    val url: String?,
) : Parcelable
