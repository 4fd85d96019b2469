/*
 * One class serves as an Rx error consumer and as a BetActionListener, and the single result field
 * must hold the object that interface expects. accept treats it as a DeviceInfo and tears down the
 * Bluetooth connection state after a failure. The listener methods treat it as a BetOneActivity
 * and push each position into one of its subjects. The no-argument constructor leaves result null,
 * so it must be set before any callback runs.
 */
package app.tasks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.helpers.DeviceInfo
import app.util.BetActionListener
import app.util.DebugUtils
import com.evneren.master4d.R
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.functions.Consumer

class CallbackAdapter(@JvmField var result: Any?) :
  BetActionListener, Consumer<Throwable> {

  constructor() : this(null)

  override fun accept(throwable: Throwable) {
    // Logs the message only; the throwable itself is not rethrown.
    DebugUtils.logWithCaller("Error in openBT: ", null, Log.ERROR, throwable.message)
    val device = result as DeviceInfo
    // Tells the user the device could not be reached before the connection fields are cleared.
    device.toastMessage.onNext(R.string.unable_to_connect_device_make_sure_turned_on)
    // Clears the flag, streams, device and socket together, so no stale handle outlives the failed
    // connection.
    device.isConnected = false
    device.outputStream = null
    device.inputStream = null
    device.device = null
    device.socket = null
  }


  override fun onPositionPicked(roundNumberPosition: Int) {
    // Each listener callback casts result afresh, so a wrong object fails at the call rather than
    // at construction.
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

  // BetNumberAdapter reports a row tap and its two swipe actions through these; they reach the
  // screen through the three position callbacks above.
  override fun onItemClick(position: Int) = onPositionPicked(position)

  override fun onFirstSwipeActionClick(position: Int) = onPositionChanged(position)

  override fun onSecondSwipeActionClick(position: Int) = onRoundSelected(position)
}
