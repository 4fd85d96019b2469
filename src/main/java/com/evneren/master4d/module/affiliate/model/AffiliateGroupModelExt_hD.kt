package com.evneren.master4d.module.affiliate.model

/** The groups of the model under the name the dispatchers read them by. */
val AffiliateGroupModel.groupList get() = arrayList
