/*
 * A Runnable whose type code picks one of three jobs and decides how result and variant are cast:
 * 0 logs and rethrows a FragmentViolation, 1 runs a task and reports its exception to the worker's
 * parent, and any other value dispatches a string key.
 */
package app.fragment

import android.util.Log
import app.dispatch.ActionDispatcher
import app.work.TaskExecutor

class ViolationRunnable(
  @JvmField val type: Int,
  @JvmField val result: Any?,
  @JvmField val variant: Any?
) : Runnable {

  /**
   * Fixes type 2, so run takes the dispatch branch.
   */
  constructor(dispatcher: ActionDispatcher, key: String) : this(2, key, dispatcher)

  override fun run() {
    when (type) {
      0 -> {
        val fqName = result as String
        val policyViolation = variant as FragmentViolation
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fqName", policyViolation)
        throw policyViolation
      }
      1 -> {
        val task = result as Runnable
        val executor = variant as TaskExecutor.Worker
        try {
          task.run()
        } catch (e: Exception) {
          executor.parent.onFailure(e)
        }
      }
      else -> {
        (variant as ActionDispatcher).dispatch(result as String, false)
      }
    }
  }
}
