package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ParamName
import kotlinx.parcelize.Parcelize

/**
 * Every server field is nullable, so absent keys must be handled. The two var properties have no
 * ParamName mapping and can be reassigned; displayRebateLabel has no default.
 */
@Parcelize
data class Package(

    @ParamName("id")
    val id: String?,

    @ParamName("name")
    val name: String?,

    @ParamName("first_position")
    val firstPosition: ArrayList<String>?,

    @ParamName("second_position")
    val secondPosition: ArrayList<String>?,

    @ParamName("third_position")
    val thirdPosition: ArrayList<String>?,

    @ParamName("special")
    val special: ArrayList<String>?,

    @ParamName("consolation")
    val consolation: ArrayList<String>?,

    @ParamName("rebate")
    val rebate: ArrayList<String>?,

    @ParamName("downline_one")
    val downlineOne: ArrayList<String>?,

    @ParamName("downline_two")
    val downlineTwo: ArrayList<String>?,

    var providerImageDrawableIdList: ArrayList<Int> = arrayListOf(),

    var displayRebateLabel: String?
) : Parcelable
