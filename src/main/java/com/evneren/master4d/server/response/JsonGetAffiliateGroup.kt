/*
 * Carries the affiliate group rows from the JSON "data" array.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

/**
 * The list itself and any of its entries may be null.
 */
@Parcelize
data class JsonGetAffiliateGroup(

    @SerializedName("data")
    val data: ArrayList<GetAffiliateGroupData?>?,

) : RootResponse(), Parcelable
