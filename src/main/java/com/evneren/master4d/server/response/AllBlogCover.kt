/*
 * Pairs blog articles with their categories in one Parcelable response read from JSON.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Both lists and their elements are nullable, so a missing list or null entries inside it are kept
 * as parsed.
 */
@Parcelize
data class AllBlogCover(

    @b_2("articles")
    val articles: ArrayList<Article?>?,
    @b_2("categories")
    val categories: ArrayList<Category?>?
) : Parcelable
