/*
 * Runs one of several callbacks chosen by an integer kind. As an Rx consumer, kind 1 resets an
 * AppUpdateViewModel after a failed download, and any other kind posts the device-paired message
 * on a PrinterManager target. As a bet-dialog callback, it asks a BetOneActivity to clear.
 */
package app.di

import android.content.Context
import android.os.Bundle
import app.helpers.DeviceInfo as PrinterManager
import io.reactivex.rxjava3.functions.Consumer
import app.viewmodel.BetActionCallback as DialogCallback
import app.viewmodel.AppUpdateViewModel
import app.viewmodel.messageRes
import com.evneren.master4d.R
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity

class TaskDispatcher : Consumer<Any>, DialogCallback {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor() {
        kind = 0
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun accept(value: Any) {
        when (kind) {
            // Kind 1 is the error handler in AppUpdateViewModel.startDownload, and it ignores the
            // thrown value.
            1 -> {
                val viewModel = target as AppUpdateViewModel
                viewModel.messageRes.emit(R.string.unexpected_error)
                viewModel.isDownloading.emit(false)
                viewModel.downloadedBytes.emit(0.0f)
            }
            else -> (target as PrinterManager).messageRes.emit(R.string.device_paired_ready_to_print)
        }
    }

    override fun notifyBetAction() {
        (target as BetOneActivity).clearRequest.emit(Unit)
    }

    override fun onDismissed() {
    }
}

private fun <T : Any> io.reactivex.rxjava3.core.Observer<T>.emit(value: T) = onNext(value)
