package com.evneren.master4d.module.affiliate.model

import android.os.Parcelable
import com.evneren.master4d.server.response.GetAffiliateGroupData
import kotlinx.parcelize.Parcelize

@Parcelize
data class AffiliateGroupModel(val arrayList: ArrayList<GetAffiliateGroupData?>, val groupName: String?, val username: String?, val encodedUserId: String?) :
    Parcelable

/** The groups of the model under the name the dispatchers read them by. */
val AffiliateGroupModel.groupList get() = arrayList
