/*
 * Acts as an RxJava Consumer that routes each emitted value to one fixed action, chosen by kind at
 * construction. Both target and value are cast to the types that kind expects, so a mismatched
 * pair throws ClassCastException on the first emission. Kind 0 turns DisplayState events into UI
 * callbacks on a bottom-sheet fragment. Kinds 1 to 6 close screens, open screens, or update views
 * and view-model streams, and every other kind opens a web-view bottom dialog from a HomeFragment.
 */
package app.ui3

import android.content.Intent
import android.os.Bundle
import app.announcement.BottomDialogWebViewFragment
import app.announcement.HomeFragment
import app.auth.RegisterViewModel
import app.databinding.BetInputBinding
import app.util.DebugUtils
import app.util.ViewUtils
import com.evneren.master4d.base.BottomDialogWebViewModel
import com.evneren.master4d.common.activity.SpinnerPickerActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.master4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.master4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.master4d.module.bet.ui.activity.HowToBetTwoActivity
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.master4d.server.response.BetCover
import io.reactivex.rxjava3.functions.Consumer

class DispatchConsumer(private val target: Any?, private val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            // Each handled state first checks that the fragment is still attached, since
            // requireActivity would otherwise throw, and then posts the callback to the UI thread;
            // exceptions are only logged. States not listed are ignored.
            0 -> (target as BaseBottomSheetDialogFragment).run { (value as DisplayState?).let { value -> when (value) {
                DisplayState.DISPLAY_LOADING -> {
                    try {
                        if (activity != null) {
                            requireActivity().runOnUiThread {
                                showLoading()
                            }
                        }
                    } catch (e: Exception) {
                        DebugUtils.logWithCaller("error from BaseBottomSheetDialogFragment :", msg = e.message)
                    }

                }
                DisplayState.SUCCESS -> {
                    try {
                        if (activity != null) {
                            requireActivity().runOnUiThread {
                                success()
                            }
                        }
                    } catch (e: Exception) {
                        DebugUtils.logWithCaller("error from BaseBottomSheetDialogFragment :", msg = e.message)
                    }

                }
                DisplayState.DISPLAY_SUCCESSFUL_NO_DATA -> {
                    // The no-data, no-network and failure states stop the pull-to-refresh spinner
                    // first, on the emitting thread; the loading and success states leave it as it
                    // is.
                    swipeRefreshLayout?.isRefreshing = false
                    try {
                        if (activity != null) {
                            requireActivity().runOnUiThread {
                                noData()
                            }
                        }
                    } catch (e: Exception) {
                        DebugUtils.logWithCaller("error from BaseBottomSheetDialogFragment :", msg = e.message)
                    }

                }
                DisplayState.DISPLAY_NO_NETWORK -> {
                    swipeRefreshLayout?.isRefreshing = false
                    try {
                        if (activity != null) {
                            requireActivity().runOnUiThread {
                                noInternetConnection()
                            }
                        }
                    } catch (e: Exception) {
                        DebugUtils.logWithCaller("error from BaseBottomSheetDialogFragment :", msg = e.message)
                    }
                }
                DisplayState.DISPLAY_FAIL -> {
                    swipeRefreshLayout?.isRefreshing = false
                    try {
                        if (activity != null) {
                            requireActivity().runOnUiThread {
                                fail()
                            }
                        }
                    } catch (e: Exception) {
                        // Unlike the other branches, the two failure branches log without a caller
                        // label.
                        DebugUtils.logWithCaller(msg = e.message)
                    }
                }
                DisplayState.DISPLAY_FAIL_WITH_GO_TO_LOGIN -> {
                    swipeRefreshLayout?.isRefreshing = false
                    try {
                        if (activity != null) {
                            requireActivity().runOnUiThread {
                                failWithGoToLogin()
                            }
                        }
                    } catch (e: Exception) {
                        DebugUtils.logWithCaller(msg = e.message)
                    }
                }
                else -> {
                }
            }} }
            // Kinds 1 and 3 close their activity on any Unit emission.
            1 -> (target as SpinnerPickerActivity).run { (value as Unit).let { value -> finish() } }
            // Each emitted character sequence is forwarded as a String to the confirmPassword
            // stream.
            2 -> (target as RegisterViewModel).run { (value as CharSequence).let { value -> confirmPassword.onNext(value.toString()) } }
            3 -> (target as BetOneActivity).run { (value as Unit).let { value -> finish() } }
            // Opens the order detail screen with the emitted BetCover under "OBJECT", then
            // finishes the confirmation screen so that Back does not return to it.
            4 -> (target as BetOneConfirmationActivity).run { (value as BetCover).let { value -> Intent(getContext(), OrderDetailActivity::class.java).apply {
                putExtra("OBJECT", value)
                startActivity(this)
                finish()
            } } }
            // Writes the emitted text into the header title of the bound layout.
            5 -> (target as BetInputBinding).run { (value as String).let { value -> headerView.titleTextView.text = value } }
            6 -> (target as BetTwoActivity).run { (value as Unit).let { value -> Intent(getContext(), HowToBetTwoActivity::class.java).apply {
                startActivity(this)
                // Passing 0 for both animations suppresses the transition animation.
                overridePendingTransition(0, 0)
            } } }
            else -> (target as HomeFragment).run { (value as BottomDialogWebViewModel).let { value -> BottomDialogWebViewFragment().apply {
                arguments = Bundle().apply {
                    // The dialog receives the model under "OBJECT" and 1.0 under "INT", and is
                    // shown through the fragment's child fragment manager.
                    putParcelable("OBJECT", value)
                    putDouble("INT", 1.0)
                }
                ViewUtils.showDialogFragment(this, this@run.childFragmentManager)
            } } }
        }
    }
}
