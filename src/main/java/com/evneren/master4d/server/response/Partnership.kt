/*
 * Holds one server partnership entry, filled by Gson and parcelable between Android components.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ParamName
import com.evneren.master4d.common.model.Num
import kotlinx.parcelize.Parcelize

/**
 * No defaults: Kotlin callers must pass every field, null included.
 */
@Parcelize
data class Partnership(

    @ParamName("id")
    val id: Num?,

    @ParamName("name")
    val name: String?,

    @ParamName("type")
    val type: String?,

    @ParamName("link_url")
    val linkUrl: String?,

    @ParamName("image_url")
    val imageUrl: String?,

) : Parcelable
