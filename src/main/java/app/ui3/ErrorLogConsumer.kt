/*
 * Casts each value it receives to Throwable and logs it with DebugUtils.logWithCaller; one shared
 * `instance` is kept.
 */
package app.ui3

import app.util.DebugUtils
import io.reactivex.rxjava3.functions.Consumer

class ErrorLogConsumer<T : Any> : Consumer<T> {
  override fun accept(t: T) {
    // Any value that is not a Throwable throws ClassCastException here.
    val error = t as Throwable
    DebugUtils.logWithCaller("error from BaseBottomSheetDialogFragment :", null, 6, error)
  }

  companion object {
    val instance = ErrorLogConsumer<Any>()
  }
}
