/*
 * Request body setting a member's affiliate group, sent under the JSON key aff_group.
 */
package com.evneren.master4d.server.body

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateMemberAffiliateGroupParam(
    @b_2("aff_group")
    var affGroup: String? = null,
) : Parcelable
