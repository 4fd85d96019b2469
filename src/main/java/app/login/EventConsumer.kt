/*
 * Routes one RxJava value to one of ten behaviours, chosen by the index fixed at construction, on
 * a target whose type must match that index. The target is cast to the class that branch expects,
 * so pairing an index with a different target type throws ClassCastException when a value arrives.
 * The branches do things like navigate after login, show dialog messages, validate login fields
 * before requesting an FCM token, forward spinner picks and update bet and list views. Branches 7,
 * 0 and 4–6 use only the target and, where needed, the value, with no other state.
 */
package app.login

import android.content.Intent
import android.net.Uri
import app.announcement.HomeFragment
import app.announcement.PartnershipFragment
import app.auth.LoginViewModel
import app.auth.NonEmptyStringPredicate
import app.auth.NonEmptyTextPredicate
import app.auth.SpinnerProviderPickerViewModel
import app.auth.SpinnerResultAction
import app.bet.BetOneConfirmationViewModel as BetOneViewModel2
import app.bet.BetThreeViewModel
import app.databinding.BetInputBinding
import app.databinding.BetKeyboardBinding
import app.databinding.RefreshListBinding
import app.events.ConfigAndDialogHandler
import com.evneren.master4d.server.response.LotteryPool
import app.ui.ActionHandler
import app.ui3.BaseBindingFragment
import app.ui3.DisplayState
import app.ui3.EventDispatcher
import app.util.ValidationUtils
import app.util.ViewUtils
import com.evneren.master4d.base.DialogMessageModel
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.functions.Consumer

/**
 * Each instance is one subscriber; the same class serves many screens by varying the target and
 * index pair.
 */
class EventConsumer(private val target: Any, private val index: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        // Indexes 0 to 8 have their own branch; any other index, including negatives, falls to the
        // else branch and expects a PartnershipFragment.
        when (index) {
            0 -> (target as LoginFragment).run {
                val intent = Intent(requireContext(), MainActivity::class.java)
                startActivity(intent)
                // Finishing the current activity after starting MainActivity removes the login
                // screen from the back stack.
                requireActivity().finish()
            }

            1 -> (target as BaseBindingFragment).run {
                val data: DialogMessageModel = (value as DialogMessageModel)
                // When the activity is finishing, the message is dropped rather than posted to the
                // UI thread.
                if (!requireActivity().isFinishing)
                    requireActivity().runOnUiThread(
                        ShowMessageRunnable(
                            3,
                            this,
                            data
                        )
                    )
            }

            2 -> (target as LoginViewModel).run {
                // Both field streams are handed to their handlers before the error check below
                // reads emailError and passwordError.
                val email = emailField.map(NonEmptyStringPredicate)
                subscribeFlowable(
                    email,
                    ConfigAndDialogHandler(
                        this,
                        6
                    )
                )
                val password = passwordField.map(NonEmptyTextPredicate)
                subscribeFlowable(
                    password,
                    EventDispatcher(
                        this,
                        3
                    )
                )
                // Login continues only when allValid accepts both error values.
                if (ValidationUtils.allValid(arrayListOf(emailError, passwordError))) {
                    val existingToken = sessionManager.getFcmToken()
                    // With no stored FCM token, a loading state is shown and the token is fetched
                    // from Firebase, and the completion listener takes over from there; a stored
                    // token goes straight to login().
                    if (existingToken.isNullOrEmpty()) {
                        loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                        val firebaseMessaging = FirebaseMessaging.getInstance()
                        val task = firebaseMessaging.token
                        task.addOnCompleteListener(
                            ActionHandler(
                                6,
                                this,
                                null
                            )
                        )
                    } else {
                        login()
                    }
                }
            }

            3 -> (target as SpinnerProviderPickerViewModel).run {
                val pickedIndex = (value as Int)
                // The pick is posted under "SPINNER_SELECTION" before providerPickedSignal fires,
                // so listeners of that signal run after the post.
                signalManager.post(
                    "SPINNER_SELECTION",
                    SpinnerResultAction(
                        this,
                        pickedIndex
                    )
                )
                providerPickedSignal.onNext(Unit)
            }

            4 -> (target as BetInputBinding).run {
                val enabled = (value as Boolean)
                toggleSwitch.isChecked = enabled
            }

            5 -> (target as BetKeyboardBinding).run {
                val providers = (value as ArrayList<LotteryPool>)
                providerKeyboard.setupKeyboardProvider(providers)
            }

            6 -> (target as BetOneViewModel2).run {
                val pos = (value as Int)
                // Safe calls mean a null list value or a null betType emits nothing, but a pos
                // outside the list's range throws from get.
                val itemAtPos = roundList.value?.get(pos)
                val aData = itemAtPos?.betType?.a
                if (aData != null) {
                    dialogEvent.onNext(aData)
                }
            }

            // The emitted value is ignored; every emission refetches the wallet with false.
            7 -> (target as BetThreeViewModel).fetchWallet(false)
            8 -> (target as HomeFragment).run {
                val state = value as DisplayState
                val visible = state == DisplayState.SUCCESS
                val loading = state == DisplayState.DISPLAY_LOADING
                // The scroll view shows for SUCCESS or DISPLAY_LOADING and hides for any other
                // state.
                val shouldShow = visible || loading
                ViewUtils.showOrHide(
                    (binding!! as RefreshListBinding).scrollView,
                    shouldShow,
                    false
                )
            }

            else -> (target as PartnershipFragment).run {
                // The string is parsed as a URI and given to whatever activity handles
                // ACTION_VIEW.
                val link = (value as String)
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(link))
                )
            }
        }
    }
}
