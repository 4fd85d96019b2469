/*
 * Pairs a bank id with its display name, both nullable, as Gson decodes them.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BankOption(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
) : Parcelable
