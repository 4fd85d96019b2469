/*
 * Describes one announcement read from JSON by Gson, holding its content, an image, a video string
 * and timing fields, and is Parcelable so it can pass between Android components.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import com.evneren.master4d.common.model.Num
import kotlinx.parcelize.Parcelize

/**
 * id and timestamp use the app's Num type, endDate stays a raw string, and countdown is a nullable
 * Boolean, so a missing key gives null rather than false.
 */
@Parcelize
data class Announcements(
    @b_2("id")
    val id: Num?,
    @b_2("type")
    val type: String?,
    @b_2("content")
    val content: String?,
    @b_2("image")
    val image: Image?,
    @b_2("video")
    val video: String?,
    @b_2("end_date")
    val endDate: String?,
    @b_2("countdown")
    val countdown: Boolean?,
    @b_2("timestamp")
    val timestamp: Num?
) : Parcelable
