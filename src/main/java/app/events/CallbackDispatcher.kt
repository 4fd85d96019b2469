package app.events

import android.util.Log
import app.announcement.PartnershipFragment
import app.auth.LoginViewModel
import app.auth.SpinnerProviderPickerViewModel
import app.bet.BetOneConfirmationViewModel as BetOneViewModel2
import app.bet.BetThreeViewModel
import app.databinding.BetInputBinding
import app.databinding.BetKeyboardBinding
import app.databinding.ProfileBinding
import app.ui.adapter2.PartnershipAdapter
import app.ui3.BaseBindingFragment
import com.evneren.master4d.base.SpinnerProviderModel
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONException

/**
 * Shared callback: a value consumer for several screens and a task continuation
 * for activated remote config. [selector] picks the action performed on [target].
 */
class CallbackDispatcher(
    val target: Any?,
    val selector: Int
) : io.reactivex.rxjava3.functions.Consumer<Any?>, Continuation<Any?, Any?> {

    /**
     * The selector fixes the casts; a target or value of another type throws ClassCastException,
     * and a null value where a non-null type is cast throws as well.
     */
    override fun accept(value: Any?) {
        when (selector) {
            0 -> (target as BankTransferViewModel).inputText.onNext((value as CharSequence).toString())
            1 -> (target as HistoryViewModel).errorEvent.onNext("")
            2 -> (target as OrderDetailViewModel).messageCode.onNext(value as Int?)
            3 -> with(target as WalletViewModel) {
                firstLoad.onNext(true)
                loadWallet()
            }
            4 -> (target as BaseBindingFragment).run {
                val resId = value as Int?
                if (!requireActivity().isFinishing) {
                    requireActivity().runOnUiThread(androidx.appcompat.app.j_2(2, this, resId))
                }
            }
            5 -> (target as LoginViewModel).passwordField.onNext((value as CharSequence).toString())
            6 -> (target as SpinnerProviderPickerViewModel).run {
                val model = value as SpinnerProviderModel
                selectedProvider.onNext(model)
                errorMessage10.onNext(model.label.toString())
                model.index?.toInt()?.let { selectedIndex.onNext(it) }
                providerList.onNext(model.items)
            }
            8 -> (target as ProfileBinding).apply {
                val title = value as String
                titleTextView.setText(title)
            }
            9 -> (target as BetInputBinding).apply {
                val mode = value as String
                inputValue.setText(mode)
            }
            10 -> (target as BetKeyboardBinding).apply {
                val enabled = value as Boolean
                switchButton.isChecked = enabled
                root.setKeyboardEnabled(enabled)
            }
            12 -> (target as BetOneViewModel2).loadingEvent.onNext(value as Int)
            13 -> (target as BetThreeViewModel).showDialogEvent.onNext(false)
            else -> {
                val target = target as PartnershipFragment
                val data = value as ArrayList<PartnershipModel>
                (target.adapterHolder.value as PartnershipAdapter?)?.replaceItems(data)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return when (selector) {
            // Runs the Runnable and returns an already completed task with a null result.
            7 -> {
                (target as Runnable).run()
                Tasks.forResult(null)
            }
            else -> {
                val remoteConfig = target as sc.d_2
                // A failed task returns false and leaves the cache and stored file untouched.
                if (!task.isSuccessful) {
                    false
                } else {
                    // Reset the cache client's task and delete its stored file
                    val cacheClient = remoteConfig.c
                    // Locked on the client itself, so the task is swapped without another holder
                    // of that lock in between.
                    synchronized(cacheClient) {
                        cacheClient.c = Tasks.forResult(null)
                    }
                    val storageClient = cacheClient.b
                    synchronized(storageClient) {
                        storageClient.a.deleteFile(storageClient.b)
                    }
                    val result = task.result as com.google.firebase.remoteconfig.internal.b_2?
                    if (result != null) {
                        val experiments = result.d

                        val abtManager = remoteConfig.a
                        if (abtManager != null) {
                            try {
                                // Parse or update failures are only logged, so rollout publishing
                                // still runs.
                                abtManager.b(sc.d_2.b(experiments))
                            } catch (e: JSONException) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                            } catch (e: za.a_2) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }

                        // Fan-out RolloutsState to subscribers
                        val rolloutsClient = remoteConfig.j

                        try {
                            val rolloutsState = rolloutsClient.b.a(result)

                            // Each subscriber is notified through the client's executor, one
                            // Runnable per subscriber.
                            for (subscriber in rolloutsClient.d) {
                                val rolloutsCallback = Runnable { subscriber.a(rolloutsState) }
                                rolloutsClient.c.execute(rolloutsCallback)
                            }
                        } catch (e: sc.f_2) {
                            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e)
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    // True is returned even when the activated result was null.
                    true
                }
            }
        }
    }
}

/** The partner list rows as PartnershipAdapter holds them. */
private typealias PartnershipModel = com.evneren.master4d.server.response.Partnership?
