/*
 * Runs an Rx consumer or bet-dialog callback chosen by kind. Kind 0 feeds download progress into
 * an AppUpdateViewModel, and any other kind marks a PrinterManager target as SUCCESS. As a dialog
 * callback, it requests a backspace on a BetOneActivity. The kind-only constructor sets a target
 * only for kind 3.
 */
package app.viewmodel

import android.content.Context
import app.helpers.DeviceInfo as PrinterManager
import io.reactivex.rxjava3.functions.Consumer
import com.facebook.FacebookSdk as SdkContext
import app.ui3.DisplayState
import app.viewmodel.BetActionCallback as DialogCallback
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity

class ClickDispatcher : Consumer<Any>,
        DialogCallback {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    override fun accept(value: Any) {
        when (kind) {
            // This is the progress consumer in startDownload, so each emitted Float replaces
            // downloadedBytes.
            0 -> (target as AppUpdateViewModel).downloadedBytes.onNext(value as Float)
            else -> (target as PrinterManager).displayState.onNext(DisplayState.SUCCESS)
        }
    }

    override fun notifyBetAction() {
        (target as BetOneActivity).backspaceRequest.onNext(Unit)
    }

    override fun onDismissed() {
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        // Any kind other than 3 leaves target null.
        when (kind) {
            // Kind 3 holds the SDK's access token preferences
            3 -> target = SdkContext.getApplicationContext()
                .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
            else -> Unit
        }
    }
}
