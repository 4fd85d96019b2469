/*
 * Carries the CMS payload that Gson parses from a JSON response's "data" field.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonCmsData(
    @SerializedName("data") val data: CmsDataCover?
) : RootResponse(), Parcelable
