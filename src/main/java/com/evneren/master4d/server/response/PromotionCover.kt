/*
 * Describes one promotion: its image object and, when sent, its content text. Either is null when
 * its key is missing.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionCover(
    @SerializedName("image") val image: Image?,
    /** The promotion's text (HTML), which PromotionDetailsDialog shows. */
    @SerializedName("content") val content: String? = null,
) : Parcelable
