/*
 * A parsed article with a title, description, content, a Banner and a Category list. Every field
 * and every list entry may be null when absent.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Article(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("banner") val banner: Banner?,
    @SerializedName("category") val category: ArrayList<Category?>?
) : Parcelable
