/*
 * Drawer entries split into EventProduct products and Other items, with each list and each entry
 * nullable.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DrawerNavList(
    @SerializedName("products") val products: ArrayList<EventProduct?>?,
    @SerializedName("others") val others: ArrayList<Other?>?
) : Parcelable
