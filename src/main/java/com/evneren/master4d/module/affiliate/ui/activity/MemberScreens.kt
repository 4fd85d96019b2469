package com.evneren.master4d.module.affiliate.ui.activity

import android.app.Activity
import android.content.Intent
import com.evneren.master4d.module.affiliate.view.activity.TurnoverAffiliateActivity

/**
 * Opens the referral member screens (TurnoverAffiliateActivity), as AddNewMemberActivity does once
 * a member is added. clearTop brings an open copy to the front instead of stacking another;
 * finishCaller closes the calling form. result carries nothing the screen reads.
 */
fun TurnoverAffiliateActivity.Companion.start(activity: Activity, clearTop: Boolean, result: Any?, finishCaller: Boolean) {
    val intent = Intent(activity, TurnoverAffiliateActivity::class.java)
    if (clearTop) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
    activity.startActivity(intent)
    if (finishCaller) {
        activity.finish()
    }
}
