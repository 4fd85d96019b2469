/*
 * Holds the blog list response; the "data" JSON key maps to a nullable AllBlogCover, passable as a
 * Parcelable.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as b_2

import kotlinx.parcelize.Parcelize

@Parcelize
data class JsonAllBlog (
    @b_2("data") val data: AllBlogCover?
) : RootResponse(), Parcelable
