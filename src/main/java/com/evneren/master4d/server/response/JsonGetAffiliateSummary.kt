/*
 * Carries the affiliate summary object parsed from the response's "data" field, or null.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonGetAffiliateSummary(

    @SerializedName("data")
    val data: GetAffiliateSummaryCover?,

    ) : RootResponse(), Parcelable
