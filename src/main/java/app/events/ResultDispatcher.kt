/*
 * Routes one accept call to one of several screen actions, picked by the type number fixed at
 * construction, with the target cast to the class that case expects. The same object also serves
 * as a Play Services Task continuation and failure listener, and then the target must be a
 * Callable or a CompletableEmitter. A target of the wrong class for its type fails at the cast
 * with a ClassCastException.
 */
package app.events

import android.content.Intent
import app.auth.LoginViewModel
import app.bet.BetOneConfirmationViewModel as BetOneViewModel2
import app.bet.BetThreeViewModel
import app.databinding.BetInputBinding
import app.ui3.BaseActivity
import app.ui3.BaseBindingFragment
import app.ui3.BaseDialogFragment
import app.ui3.DisplayState
import app.ui3.DisplayStateMap
import app.util.DebugUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.functions.Consumer

class ResultDispatcher(
    val target: Any,
    val type: Int,
) : Consumer<Any>, OnFailureListener,
    Continuation<Any?, Any?> {
    override fun accept(data: Any) {
        when (type) {
            // OrderDetailViewModel.onPrinterConnection sends the printer's connection state here,
            // so the receipt screen's loadStatus follows the printer.
            0 -> {
                val self = target as OrderDetailViewModel
                self.loadStatus.onNext(data as DisplayState?)
            }

            1 -> {
                val self = target as WalletViewModel
                val pair = data as Pair<*, *>
                val action = pair.first as String
                val intent = pair.second as Intent?
                if (action == "BO_REFRESH" || action == "UPDATE_WALLET" || action == "DEPOSIT_FINISH") {
                    // firstLoad is raised before loadWallet runs, so the reload already sees it
                    // set.
                    self.firstLoad.onNext(true)
                    self.loadWallet()
                }
            }

            2 -> {
                val activity = target as BaseActivity
                val state = data as DisplayState?
                when (state?.let { DisplayStateMap.switchMap[it.ordinal] } ?: -1) {
                    // runOnUiThread runs the lambda at once on the UI thread and otherwise posts
                    // it. So the catch only sees dialog errors when this is called on the UI
                    // thread; such errors are logged by message and not rethrown.
                    1 -> try {
                        activity.runOnUiThread {
                            activity.showInternetDialog()
                        }
                    } catch (e: Exception) {
                        DebugUtils.logWithCaller(null, null, 7, e.message)
                    }

                    2 -> try {
                        activity.runOnUiThread {
                            activity.showErrorDialog()
                        }
                    } catch (e: Exception) {
                        DebugUtils.logWithCaller(null, null, 7, e.message)
                    }

                    3 -> try {
                        activity.runOnUiThread {
                            activity.showLoadingDialog()
                        }
                    } catch (e: Exception) {
                        DebugUtils.logWithCaller(null, null, 7, e.message)
                    }

                    4 -> try {
                        activity.runOnUiThread {
                            activity.showNoDataDialog()
                        }
                    } catch (e: Exception) {
                        DebugUtils.logWithCaller(null, null, 7, e.message)
                    }

                    5 -> try {
                        activity.runOnUiThread {
                            activity.showUnknownDialog()
                        }
                    } catch (e: Exception) {
                        DebugUtils.logWithCaller(null, null, 7, e.message)
                    }

                    6 -> try {
                        activity.runOnUiThread {
                            activity.showTimeOutDialog()
                        }
                    } catch (e: Exception) {
                        DebugUtils.logWithCaller(null, null, 7, e.message)
                    }

                    else -> {}
                }
            }

            3 -> {
                val dialogFragment = target as BaseDialogFragment
                val errorCode = data as Int?
                if (dialogFragment.requireActivity().isFinishing.not()) {
                    dialogFragment.requireActivity().runOnUiThread {
                        dialogFragment.openErrorAlertDialog(errorCode ?: 0)
                    }
                }
            }

            4 -> {
                val fragment = target as BaseBindingFragment
                val error = data as String
                // Empty messages are dropped, and so is any message while the activity is
                // finishing.
                if (error.isNotEmpty() && !fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread {
                        fragment.showErrorAlertDialog(error)
                    }
                }
            }

            5 -> {
                val self = target as LoginViewModel
                // Copies the typed CharSequence into emailField as a plain String.
                self.emailField.onNext((data as CharSequence).toString())
            }

            8 -> {
                val keyboardBinding = target as BetInputBinding
                val key_code = data as String
                // The key text replaces the whole field. Moving the selection to its length then
                // puts the cursor at the end.
                keyboardBinding.amountField.setText(key_code)
                val length: Int = keyboardBinding.amountField.length()
                keyboardBinding.amountField.setSelection(length)
            }

            // Fills the confirmation screen from customBetParam. The date message is sent only
            // when both the params and betDateFormat are non-null. roundList gets betData, or an
            // empty list when either is missing.
            9 -> {
                val self = target as BetOneViewModel2
                val v = data as Unit

                val cachedParams = self.customBetParam
                val params = cachedParams.value ?: null
                if (params != null) {
                    val message = params.betDateFormat ?: null
                    if (message != null) {
                        self.betDateMessage.onNext(message)
                    }
                }

                val cp = self.customBetParam.value
                val data = cp?.betData ?: ArrayList()
                self.roundList.onNext(data)

                val selectRound = ArrayList<String?>()
                val cps = self.customBetParam.value
                val selectedRoundData = cps?.poolSide ?: ArrayList()
                val iterator = selectedRoundData.iterator()
                // Adds one entry per pool side, in order; a side with no imgUrl adds a null.
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    selectRound.add(element?.imgUrl)
                }
                @Suppress("UNCHECKED_CAST") self.selectedRoundList.onNext(selectRound as ArrayList<String>)

                // The balance is recomputed only after both round lists have been published.
                self.updateRemainingBalance()
            }

            else -> {
                // Every type not listed above, 6 and 7 included, lands here.
                val self = target as BetThreeViewModel
                val consumed = data as Unit
                self.toastEvent.onNext("D")
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val caller = target as java.util.concurrent.Callable<*>
        // Ignores the finished task and returns the Task that the target Callable produces, which
        // chains the next step.
        return caller.call() as Task<*>
    }

    override fun onFailure(e: Exception) {
        val listener = target as io.reactivex.rxjava3.core.CompletableEmitter
        // Forwards the Play Services failure into the Rx Completable, so that chain ends with this
        // exception.
        listener.onError(e)
    }
}
