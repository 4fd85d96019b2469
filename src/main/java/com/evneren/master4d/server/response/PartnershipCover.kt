/*
 * Wraps the server's partnerships list; both the list and each entry may be null.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ParamName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PartnershipCover(

    @ParamName("partnerships")
    val partnerships: ArrayList<Partnership?>?,

    ) : Parcelable
