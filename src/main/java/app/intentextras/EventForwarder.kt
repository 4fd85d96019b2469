/*
 * Forwards a dialog's positive click to a subject on its target, and ignores negative clicks. Type
 * 0 signals the SettingFragment's clearCacheSignal, and any other type signals the
 * OrderDetailActivity's printClickRelay.
 */
package app.intentextras

import android.content.Context
import app.util.DialogCallback
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import com.facebook.FacebookSdk

class EventForwarder(val target: Any, val type: Int) : DialogCallback {

    private fun prepare() {}
    private fun finish() {}

    constructor() : this(
        FacebookSdk.getApplicationContext().getSharedPreferences(
            "com.facebook.AuthenticationTokenManager.SharedPreferences",
            Context.MODE_PRIVATE,
        ),
        2,
    )

    override fun onNegativeClick() {}

    /**
     * The target must match the class its case casts to, or the cast throws ClassCastException.
     */
    override fun onPositiveClick() {
        when (type) {
            0 -> (target as SettingFragment).clearCacheSignal.onNext(Unit)
            else -> (target as OrderDetailActivity).printClickRelay.onNext(Unit)
        }
    }
}
