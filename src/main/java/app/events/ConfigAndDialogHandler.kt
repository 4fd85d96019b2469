/*
 * Routes RxJava callbacks to screen actions, picked by the integer mode given at construction,
 * with target cast to the type that mode expects. As a CompletableOnSubscribe it runs a Firebase
 * Remote Config fetch-and-activate for each subscriber, whatever the mode. As a Consumer, accept
 * switches on mode and casts both target and the emitted value, so a wrong pairing throws
 * ClassCastException. The branches cover validation messages, error text visibility,
 * push-notification dialogs, a remove-number confirmation, closing a screen, wallet reloads and
 * announcement tabs. Every mode without its own branch, including 2 and 8, falls to the
 * HomeFragment launch.
 */
package app.events

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import app.announcement.AnnouncementContentFragment
import app.announcement.AnnouncementDialogFragment
import app.announcement.AnnouncementPageCallback
import app.announcement.HomeFragment
import app.announcement.NotificationDialogFragment
import app.auth.LoginViewModel
import app.auth.ResetPasswordViewModel
import app.bet.BetThreeViewModel
import app.callbacks.ServiceDispatcher
import app.databinding.FormSectionBinding2
import app.databinding.ListFilterBinding
import app.dialogs.RemoveNumberCallback
import app.ui.adapter2.AnnouncementTabAdapter
import app.ui3.BaseActivity
import app.ui3.BaseBottomSheetDialogFragment
import app.ui3.FragmentPagerAdapter as PagerFragmentAdapter
import app.util.DebugUtils
import app.util.LiveDataFactory
import app.util.ViewUtils
import app.viewmodel.CallbackDispatcher
import com.evneren.master4d.R
import com.evneren.master4d.common.data.FCMMessage
import com.evneren.master4d.common.model.CommonDialogModel
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.master4d.server.response.Announcements
import com.google.android.material.tabs.TabLayoutMediator
import java.util.HashMap

class ConfigAndDialogHandler(
    val target: Any,
    val mode: Int
) : io.reactivex.rxjava3.functions.Consumer<Any>, io.reactivex.rxjava3.core.CompletableOnSubscribe {

    /**
     * Each subscription starts its own fetch. This method never completes or errors the emitter
     * itself; that is left to the listeners attached to the task.
     */
    override fun subscribe(emitter: io.reactivex.rxjava3.core.CompletableEmitter) = fetchRemoteConfig(emitter)

    // Fetches the remote config and reports success or failure to the emitter.
    fun fetchRemoteConfig(emitter: io.reactivex.rxjava3.core.CompletableEmitter) {
        // This path needs target to be a FirebaseRemoteConfig, and mode is not consulted here.
        val remoteConfig = this.target as com.google.firebase.remoteconfig.FirebaseRemoteConfig
        val activateTask = remoteConfig.fetchAndActivate()
        // Success reaches the emitter through two dispatcher layers, while the failure listener
        // gets the emitter directly.
        val successCallback = CallbackDispatcher(emitter, 4)
        // addOnSuccessListener returns the same Task, so the failure listener is attached to this
        // same fetch.
        activateTask
            .addOnSuccessListener(SuccessDispatcher(successCallback, 4))
            .addOnFailureListener(ResultDispatcher(emitter, 6))
    }

    override fun accept(t: Any) {
        when (mode) {
            // firstLoad is set to false before reloading, so loadWallet reports DISPLAY_LOADING
            // rather than LOADING. The emitted value is ignored.
            0 -> {
                val rVar = target as WalletViewModel
                rVar.firstLoad.onNext(false)
                rVar.loadWallet()
            }
            1 -> {
                val rVar2 = target as WithdrawViewModel
                // t must be a Boolean. It goes with the amount-required message to the withdraw
                // screen's validateResult subject.
                ServiceDispatcher.emitValidation(
                    R.string.amount_is_required,
                    t as Boolean,
                    null,
                    2,
                    rVar2.validateResult
                )
            }
            3 -> {
                val binding = target as FormSectionBinding2
                // The error text's visibility follows the emitted Boolean.
                ViewUtils.setVisible(binding.errorTextView, t as Boolean, false)
            }
            4 -> {
                val activity = target as BaseActivity
                // t must be a (name, Intent) pair. A dialog opens only for a BO_STATUS_UPDATE name
                // while the activity is resumed; anything else is dropped.
                val pair = t as Pair<*, *>
                val str = pair.first as String?
                val intent = pair.second as Intent?
                if (activity.isResumed && str == "BO_STATUS_UPDATE") {
                    // A fresh subject per event holds the decoded message. It stays empty when the
                    // Intent is null or has no FCMMessage under OBJECT, and the dialog is then
                    // still shown, with a null title and body and the primary text colour.
                    val model = LiveDataFactory.emptySubject<FCMMessage>()
                    if (intent != null) {
                        // The extra is read only if FCMMessage is a Parcelable; otherwise it stays
                        // null.
                        val extra: Any? = if (Parcelable::class.java.isAssignableFrom(FCMMessage::class.java)) {
                            // API 33 added the typed getParcelableExtra. Older releases use the
                            // untyped form with a safe cast, so a value of another class becomes
                            // null.
                            if (Build.VERSION.SDK_INT >= 33) {
                                intent.getParcelableExtra("OBJECT", FCMMessage::class.java)
                            } else {
                                intent.getParcelableExtra<Parcelable>("OBJECT") as? FCMMessage
                            }
                        } else {
                            null
                        }
                        val message = extra as? FCMMessage
                        if (message != null) {
                            model.onNext(message)
                        }
                    }
                    val d2 = model.value
                    // A missing message, or any type string other than the four listed, gets
                    // color_text_primary. For example, withdrawal_rejected picks
                    // color_error_field_text_color.
                    val type = d2?.type
                    // Approved transactions are shown in green, rejected ones in the error colour.
                    val color = when (type) {
                        "deposit_approved", "withdrawal_approved" -> R.color.color_green_03
                        "deposit_rejected", "withdrawal_rejected" -> R.color.color_error_field_text_color
                        else -> R.color.color_text_primary
                    }
                    val d3 = model.value
                    val title = d3?.title
                    val d4 = model.value
                    val body = d4?.body
                    // The title, body and colour reach NotificationDialogFragment as its STRING,
                    // STRING2 and INT arguments, and the dialog is shown on the activity's own
                    // fragment manager.
                    ViewUtils.showDialog(NotificationDialogFragment().apply {
                        arguments = Bundle().apply {
                            putString("STRING", title)
                            putString("STRING2", body)
                            putInt("INT", color)
                        }
                    }, activity.supportFragmentManager)
                }
            }
            5 -> {
                val state = target as BaseBottomSheetDialogFragment
                val message = t as String
                // Empty messages and messages for a finishing activity are skipped. runOnUiThread
                // lets this consumer be called from a background scheduler.
                if (message.length != 0 && !state.requireActivity().isFinishing) {
                    state.requireActivity().runOnUiThread { state.showMessage(message) }
                }
            }
            6 -> {
                val dVar = target as LoginViewModel
                // This works like mode 1, but the phone-number-required message goes to the login
                // screen's emailError subject. Mode 7 does the same for password reset.
                ServiceDispatcher.emitValidation(
                    R.string.phone_number_is_required,
                    t as Boolean,
                    null,
                    2,
                    dVar.emailError
                )
            }
            7 -> {
                val dVar2 = target as ResetPasswordViewModel
                ServiceDispatcher.emitValidation(
                    R.string.phone_number_is_required,
                    t as Boolean,
                    null,
                    2,
                    dVar2.emailError
                )
            }
            9 -> {
                val activity2 = target as BetOneActivity
                // t is the row position. Nothing is removed here: the confirm dialog only hands
                // the activity and the position to RemoveNumberCallback.
                val num = t as Int
                val removeTitle = activity2.getString(R.string.remove_number_confirmation_alert_title)
                val removeMessage = activity2.getString(R.string.remove_number_confirmation_alert_message)
                ViewUtils.showConfirmDialog(activity2.supportFragmentManager, CommonDialogModel(removeTitle, removeMessage, activity2.getString(R.string.yes), activity2.getString(R.string.cancel), R.drawable.ic_delete_row_gradient_24dp, false), RemoveNumberCallback(activity2, num))
            }
            // Closes the Bet 2 screen, whatever value arrives.
            10 -> {
                (target as BetTwoActivity).finish()
            }
            11 -> {
                val e3 = target as BetThreeViewModel
                val pair2 = t as Pair<*, *>
                val str2 = pair2.first as String?
                pair2.second as Intent?
                if (str2 == "BO_REFRESH") {
                    e3.fetchWallet(false)
                }
            }
            12 -> {
                val state2 = target as AnnouncementDialogFragment
                @Suppress("UNCHECKED_CAST")
                val data = t as ArrayList<Announcements>
                // If the tab adapter already exists, it receives the new list; otherwise that step
                // is skipped and only the pager is rebuilt.
                val v7 = state2.tabAdapter.value as AnnouncementTabAdapter?
                if (v7 != null) {
                    v7.replaceItems(data)
                }
                val pageChangeSubject = state2.pageChangeListener
                val binding = state2.binding!! as ListFilterBinding
                val viewPager = binding.viewPager
                // A new pager adapter, holding one content fragment per announcement, replaces any
                // previous one each time a list arrives.
                val pagerAdapter = PagerFragmentAdapter(state2.childFragmentManager, state2.lifecycle)
                val safeData = data ?: ArrayList()
                for (notice in safeData) {
                    pagerAdapter.addFragment(AnnouncementContentFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("OBJECT", notice)
                        }
                    })
                }
                viewPager.adapter = pagerAdapter
                // The callback is published before it is read back. Reading first would give the
                // previous callback, or null and a NullPointerException from the !! on the first
                // call.
                pageChangeSubject.onNext(AnnouncementPageCallback(state2))
                val changeListener = pageChangeSubject.value
                viewPager.registerOnPageChangeCallback(changeListener!!)
                // Pages cannot be changed by swiping; selecting a tab still moves the pager
                // through the mediator.
                viewPager.isUserInputEnabled = false
                val tabLayout = binding.tabLayout
                // The strategy sets nothing on each tab. attach comes after the pager's adapter is
                // set, which TabLayoutMediator requires.
                val strategy = TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
                TabLayoutMediator(
                    tabLayout,
                    viewPager,
                    strategy
                ).attach()
            }
            else -> {
                // Opens BetTwoActivity from the home fragment's context, with no extras passed.
                val homeFragment = target as HomeFragment
                DebugUtils.startActivity(homeFragment.packageContext, BetTwoActivity::class.java, null)
            }
        }
    }

}
