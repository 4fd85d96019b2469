// Library code (Facebook SDK FacebookDialogFragment web-dialog completion and Firebase Auth RecaptchaCallWrapper token continuation) that was merged into CallbackAdapter; nothing in the app reaches it; stays out of the build.
package app.tasks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

internal class CallbackAdapterLibrary(@JvmField var result: Any?) :
  Continuation<String, Any?>, DialogView.CompletionListener {
import app.dialogs.DialogHostFragment
import app.dialogs.DialogView
import app.errors.DialogException

  override fun finishWithResult(bundle: Bundle?, error: DialogException?) {
    // A detached fragment has no activity, so nothing is set or finished.
    val activity: Activity = (result as DialogHostFragment).activity ?: return

    // A null bundle still yields RESULT_OK, with empty extras.
    val resultIntent = Intent().apply { putExtras(bundle ?: Bundle()) }
    activity.setResult(Activity.RESULT_OK, resultIntent)

    activity.finish()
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
