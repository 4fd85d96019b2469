package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ParamName
import kotlinx.parcelize.Parcelize

/**
 * Every server field is nullable, so absent keys must be handled. The two var properties have no
 * ParamName mapping and can be reassigned; displayRebateLabel defaults to null.
 */
@Parcelize
data class Package(

    @ParamName("id")
    val id: String? = null,

    @ParamName("name")
    val name: String? = null,

    @ParamName("first_position")
    val firstPosition: ArrayList<String>? = null,

    @ParamName("second_position")
    val secondPosition: ArrayList<String>? = null,

    @ParamName("third_position")
    val thirdPosition: ArrayList<String>? = null,

    @ParamName("special")
    val special: ArrayList<String>? = null,

    @ParamName("consolation")
    val consolation: ArrayList<String>? = null,

    @ParamName("rebate")
    val rebate: ArrayList<String>? = null,

    @ParamName("downline_one")
    val downlineOne: ArrayList<String>? = null,

    @ParamName("downline_two")
    val downlineTwo: ArrayList<String>? = null,

    var providerImageDrawableIdList: ArrayList<Int> = arrayListOf(),

    var displayRebateLabel: String? = null
) : Parcelable
