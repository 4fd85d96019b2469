package app.tasks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.dialogs.DialogHostFragment
import app.dialogs.DialogView
import app.errors.DialogException
import app.helpers.DeviceInfo
import app.util.BetActionListener
import app.util.DebugUtils
import com.evneren.master4d.R
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import functions.Consumer

/**
 * `result` depends on the interface: a DeviceInfo for accept, a DialogHostFragment for
 * finishWithResult, a BetOneActivity for the position callbacks and a RecaptchaTokenCall for then.
 */
class CallbackAdapter(@JvmField var result: Any?) :
  Continuation<String, Any?>, DialogView.CompletionListener, BetActionListener, Consumer<Throwable> {

  constructor() : this(null)

  /**
   * After a connection error every connection field is cleared, so the device reads as
   * disconnected with no stream or socket left set.
   */
  override fun accept(throwable: Throwable) {
    DebugUtils.logWithCaller("Error in openBT: ", null, Log.ERROR, throwable.message)
    val device = result as DeviceInfo
    device.toastMessage.onNext(R.string.unable_to_connect_device_make_sure_turned_on)
    device.isConnected = false
    device.outputStream = null
    device.inputStream = null
    device.device = null
    device.socket = null
  }

  override fun finishWithResult(bundle: Bundle?, error: DialogException?) {
    // A detached fragment has no activity, so nothing is set or finished.
    val activity: Activity = (result as DialogHostFragment).activity ?: return

    // A null bundle still yields RESULT_OK, with empty extras.
    val resultIntent = Intent().apply { putExtras(bundle ?: Bundle()) }
    activity.setResult(Activity.RESULT_OK, resultIntent)

    activity.finish()
  }

  override fun onPositionPicked(roundNumberPosition: Int) {
    val activity: BetOneActivity = result as BetOneActivity
    activity.roundNumberPosition.onNext(roundNumberPosition)
  }

  override fun onPositionChanged(boardPosition: Int) {
    val activity: BetOneActivity = result as BetOneActivity
    activity.boardPosition.onNext(boardPosition)
  }

  override fun onRoundSelected(round: Int) {
    val activity: BetOneActivity = result as BetOneActivity
    activity.selectedRound.onNext(round)
  }

  override fun then(task: Task<String>): Any? {
    val call = this.result as RecaptchaTokenCall
    // Inside run, `result` is the task's result
    return task.run {
      // A failed task still makes the call, with "NO_RECAPTCHA" as the token. checkNotNull relies
      // on a failed task always carrying an exception.
      if (isSuccessful) call.callWithToken(result) else {
        Log.e(
          "RecaptchaCallWrapper",
          "Failed to get Recaptcha token, error - ${Preconditions.checkNotNull(task.exception).message}" +
            "\n\n Failing open with a fake token.",
        )
        call.callWithToken("NO_RECAPTCHA")
      }
    }
  }
}
