/*
 * Bonus commission response: the "data" key becomes a nullable BonusCommissionCover, alongside
 * RootResponse's inherited members.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonBonusCommission(
    @b_2("data") val data: BonusCommissionCover?
) : RootResponse(), Parcelable
