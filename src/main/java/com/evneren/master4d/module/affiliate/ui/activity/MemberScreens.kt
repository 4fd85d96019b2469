package com.evneren.master4d.module.affiliate.ui.activity

import android.app.Activity
import android.content.Intent
import com.evneren.master4d.module.main.ui.activity.MainActivity

/**
 * Goes back to the member report the user came from (a tab of MainActivity), as AddNewMemberActivity
 * does once a member is added. clearTop brings the open MainActivity to the front instead of
 * stacking another; finishCaller closes the calling form. result carries nothing the screen reads.
 */
fun MainActivity.Companion.start(activity: Activity, clearTop: Boolean, result: Any?, finishCaller: Boolean) {
    val intent = Intent(activity, MainActivity::class.java)
    if (clearTop) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
    activity.startActivity(intent)
    if (finishCaller) {
        activity.finish()
    }
}
