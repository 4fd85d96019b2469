/*
 * Carries the RandomHotNumber list from the JSON "data" array.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

/**
 * The list itself and any single entry can be null.
 */
@Parcelize
data class JsonGetHotRandomNumber(

    @SerializedName("data") val data: ArrayList<RandomHotNumber?>?,

    ) : RootResponse(), Parcelable
