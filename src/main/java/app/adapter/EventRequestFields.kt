package app.adapter

import com.evneren.master4d.server.body.PlaceBetTwoParam
import com.evneren.master4d.server.body.SubmitWithdrawalParams

// The request fields under the names ActionHandler's AppsFlyer events give them.
val SubmitWithdrawalParams.bankId: String? get() = userBankId
val PlaceBetTwoParam.isAbsThreePm: Boolean? get() = isABSThreePM
