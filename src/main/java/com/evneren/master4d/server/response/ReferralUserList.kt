/*
 * Maps one page of a paginated listing read from JSON: the users sit under the data key, and the
 * other fields give page numbers, item range and navigation URLs.
 */
package com.evneren.master4d.server.response

import android.os.Parcelable
import com.evneren.master4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both the list and its elements are nullable, so callers must null-check userList and each
 * ReferralUser.
 */
@Parcelize
data class ReferralUserList(

    @JsonKey("current_page") val currentPage: Num?,
    @JsonKey("data") val userList: ArrayList<ReferralUser?>?,
    @JsonKey("first_page_url") val firstPageUrl: String?,
    @JsonKey("from") val from: Num?,
    @JsonKey("last_page") val lastPage: Num?,
    @JsonKey("last_page_url") val lastPageUrl: String?,
    @JsonKey("links") val links: ArrayList<Link>?,
    @JsonKey("path") val path: String?,
    @JsonKey("per_page") val perPage: Num?,
    @JsonKey("prev_page_url") val prevPageUrl: String?,
    @JsonKey("to") val to: Num?,
    @JsonKey("total") val total: Num?

) : Parcelable
