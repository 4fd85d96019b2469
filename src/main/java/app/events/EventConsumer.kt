/*
 * Consumes RxJava emissions for many screens, choosing the action by the mode fixed at
 * construction and casting target, and where used the emitted value, to that mode's types. Most
 * branches push a value or event into the target's subjects, start a request or replace a list.
 * The private extensions after the class map the names used in accept onto the members of those
 * classes. Mode 10 edits a round list in place before re-emitting it, and any mode outside 0 to 11
 * shows the partnership dialog.
 */
package app.events

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import api.AccountApi
import app.announcement.HomeFragment
import app.announcement.PartnershipFragment
import app.auth.LoginViewModel
import app.auth.RegisterViewModel
import app.auth.SplashViewModel
import app.auth.SplashViewModel as VerificationViewModel
import app.bet.BetOneViewModel
import app.bet.BetThreeViewModel
import app.callbacks.ApiErrorHandler
import app.callbacks.ApiResponseHandler
import app.callbacks.ServiceDispatcher
import app.network2.ApiClient
import app.adapter2.NumberTypeAdapter
import app.ui3.BaseDialogFragment
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.master4d.server.response.RoundData
import java.util.UUID
import com.evneren.master4d.module.bet.ui.activity.betTwoItemLinearLayout

class EventConsumer(
    val target: Any,
    val mode: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(t: Any) {
        when (mode) {
            0 -> {
                val state = target as TransferViewModel
                val text = t as CharSequence
                // toString copies the CharSequence, so later edits to the field's buffer do not
                // change the stored number.
                state.phone.onNext(text.toString())
            }
            1 -> {
                val state = target as WalletViewModel
                // The emitted value is ignored; only the event matters.
                state.reloadEvent.onNext(Unit)
            }
            2 -> {
                val state = target as WithdrawViewModel
                state.loadWithdrawData(true)
            }
            3 -> {
                val state = target as BaseDialogFragment
                val message = t as String
                // Same rule as the bottom-sheet branch of ConfigAndDialogHandler: empty messages
                // and a finishing activity are skipped, and display is moved to the UI thread.
                if (message.length != 0 && !state.requireActivity().isFinishing) {
                    state.requireActivity().runOnUiThread { state.showMessage(message) }
                }
            }
            4 -> {
                val state = target as SplashViewModel
                // One random tag is given both to ApiClient.createService and to
                // subscribeWithCallback. The loading state is posted before the request starts.
                val tag = BaseViewModel.generateRandomTag()
                state.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                // Responses go to ApiResponseHandler mode 4 and errors to ApiErrorHandler mode 9,
                // both bound to the splash view model.
                state.subscribeWithCallback(
                    ApiClient.createService(AccountApi::class.java, tag, 60L).getVersion(),
                    ApiResponseHandler(state, 4),
                    ApiErrorHandler(state, 9),
                    true,
                    tag
                )
            }
            5 -> {
                val state = target as LoginViewModel
                val uniqueIdSubject = state.uniqueIdHash
                val hasher = state.signatureHasher
                // A new UUID on every call gives each attempt a different hashed value. The hash
                // is emitted before the loading state.
                val uuid = UUID.randomUUID().toString()
                uniqueIdSubject.onNext(hasher.hash(uuid))
                state.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
            }
            6 -> {
                val state = target as RegisterViewModel
                // t must be the Boolean check of the registration phone field.
                ServiceDispatcher.dispatchEntry(
                    R.string.phone_number_is_required,
                    t as Boolean,
                    null,
                    2,
                    state.phoneValidation
                )
            }
            7 -> {
                val state = target as VerificationViewModel
                state.onSubmit()
            }
            8 -> {
                val activity = target as BetOneActivity
                @Suppress("UNCHECKED_CAST")
                val list = t as ArrayList<Int>
                // If the number type adapter has not been created yet, the list is dropped;
                // otherwise its items are replaced as a whole.
                val adapter = activity.numberAdapter.value as NumberTypeAdapter?
                if (adapter != null) {
                    adapter.replaceItems(list)
                }
            }
            9 -> {
                val activity = target as BetTwoActivity
                // This covers rows 0 to 49. clearRow skips indexes past the last child, so a
                // layout with fewer rows still works.
                for (row in 0 until 50) {
                    activity.clearRow(row)
                }
            }
            10 -> {
                val state = target as app.bet.BetOneViewModel2
                val position = t as Int
                // The list held by the subject is edited in place. t must be an index inside it,
                // or removeAt throws IndexOutOfBoundsException.
                val rounds: ArrayList<RoundData>? = state.roundList.value
                if (rounds != null) {
                    rounds.removeAt(position)
                    val intent = Intent()
                    intent.putExtra("INT", position)
                    // The removal is announced on the signal bus, with the index under INT, before
                    // the list state is updated.
                    state.signalManager.events.onNext(Pair("BET_ONE_REMOVE_NUMBER", intent))
                    // Example: removing index 0 from a one-round list leaves it empty, so only
                    // emptyListEvent fires and roundList is not re-emitted. With three rounds, the
                    // two left are re-emitted and the summary is worked out again.
                    if (rounds.isEmpty()) {
                        state.emptyListEvent.onNext(Unit)
                    } else {
                        // The same list object is emitted again so that subscribers see the
                        // change.
                        state.roundList.onNext(rounds)
                        state.refreshSummary()
                    }
                }
            }
            11 -> {
                val state = target as BetThreeViewModel
                state.finishEvent.onNext(Unit)
            }
            else -> {
                val state = target as HomeFragment
                @Suppress("UNCHECKED_CAST")
                val partnershipList = t as ArrayList<Parcelable>
                val partnershipFragment = PartnershipFragment().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList("LIST", partnershipList)
                    }
                }
                ViewUtils.showDialog(partnershipFragment, state.childFragmentManager)
            }
        }
    }
}

/** Mode 4: the app version check (apk_version for this platform). */
private fun AccountApi.getVersion() = getApkVersion("android")

/** Mode 5: the Google sign-in nonce goes out on the login screen's message, which starts the sign-in. */
private val LoginViewModel.uniqueIdHash get() = message
private val LoginViewModel.signatureHasher get() = signatureManager

/** Mode 6: the phone field's validation. */
private val RegisterViewModel.phoneValidation get() = phoneError

/** Mode 7: the splash screen's success goes on to the version check. */
private fun SplashViewModel.onSubmit() = fetchVersion()

/** Mode 8: the number type list. */
private val BetOneActivity.numberAdapter get() = numberTypeAdapter

/** Mode 9: empties the input of Bet 2 row [row]; a row that does not exist is skipped. */
private fun BetTwoActivity.clearRow(row: Int) {
    binding.betTwoItemLinearLayout.getChildAt(row)
        ?.findViewById<android.widget.EditText>(R.id.inputTextView)
        ?.setText("")
}

/** Mode 10: an emptied ticket closes the confirmation screen. */
private val app.bet.BetOneConfirmationViewModel.emptyListEvent get() = confirmEvent

/** Mode 10: the totals are worked out again for the remaining numbers. */
private fun app.bet.BetOneConfirmationViewModel.refreshSummary() = updateRemainingBalance()
