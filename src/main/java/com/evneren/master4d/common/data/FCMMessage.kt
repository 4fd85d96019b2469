/*
 * Parcelable holder for a push message's title, body and type, each nullable and filled from JSON
 * keys of the same names.
 */
package com.evneren.master4d.common.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

import kotlinx.parcelize.Parcelize

@Parcelize
data class FCMMessage(
    @field:b_2("title") var title: String?,
    @field:b_2("body") var body: String?,
    @field:b_2("type") var type: String?
) : Parcelable
