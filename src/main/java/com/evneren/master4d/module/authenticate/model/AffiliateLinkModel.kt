/*
 * Parcelable pair of a nullable referral code and affiliate group id.
 */
package com.evneren.master4d.module.authenticate.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AffiliateLinkModel(
    val refCode: String?,
    val affiliateGroupId: String?,

    ) : Parcelable
