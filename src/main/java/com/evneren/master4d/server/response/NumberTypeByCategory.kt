/*
 * Pairs a category key with its Num number-type list from JSON; fields and list entries may be
 * null.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

import com.evneren.master4d.common.model.Num

import kotlinx.parcelize.Parcelize

@Parcelize
data class NumberTypeByCategory(

    @b_2("key")
    val key: String?,

    @b_2("number_type")
    val numberType: ArrayList<Num?>?,
) : Parcelable
