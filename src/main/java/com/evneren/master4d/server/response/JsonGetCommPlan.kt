/*
 * Carries the GetCommPlanCover payload read from "data", null when that field is absent.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonGetCommPlan(
    @SerializedName("data") val data: GetCommPlanCover?,
) : RootResponse(), Parcelable
