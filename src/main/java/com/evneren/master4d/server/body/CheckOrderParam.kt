/*
 * Parcelable request body with one nullable order string, which Gson writes under the key "order".
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckOrderParam(
    @FieldName("order")
    var order: String? = null,
) : Parcelable
