/*
 * Adapts one target object to several callback interfaces: an RxJava Consumer, a Play services
 * task listener, a Gson ObjectConstructor and a datatransport CriticalSection. Target and type are
 * fixed at construction. Only accept reads type: each branch casts target to a view model, binding
 * or fragment, casts the emitted value to what that branch expects, and then updates views or
 * pushes into the target's subjects. The other three methods ignore type and use target directly.
 * A target or value of the wrong class for its type fails at the cast with a ClassCastException.
 */
package app.callbacks

import android.content.Intent
import android.util.TypedValue
import api.AccountApi
import app.auth.LoginViewModel
import app.auth.SplashViewModel
import app.databinding.BetInputBinding
import app.databinding.BetKeyboardBinding
import app.databinding.ComplexFormBinding
import app.databinding.FormBinding
import app.databinding.MainBinding
import app.databinding.SpinnerFormBinding
import app.dispatch.CallbackDispatcher2
import app.dispatch.ErrorCallbackDispatcher
import app.events.HistoryViewModel
import app.events.WalletViewModel
import app.events.WithdrawViewModel
import app.intentextras.SettingFragment
import app.memberreport.SummaryReportFragment
import app.network2.ApiClient
import app.referral2.AddCommPlanViewModel
import app.referral2.AffiliateGroupViewModel
import app.referral2.MemberReportViewModel
import app.referral2.MyReferralViewModel
import app.report.SummaryReportAdapter
import app.ui2.HistoryFragment
import app.ui3.BaseBottomSheetDialogFragment
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.setVisible
import app.util.toVisibility
import app.viewmodel.ChangeDisplayFontSizeViewModel
import com.evneren.master4d.module.authenticate.ui.activity.CurrencyActivity
import com.evneren.master4d.server.response.Currency
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import ui.adapter.HistoryAdapter

/**
 * The same target serves every interface, so one instance is normally used through only the entry
 * point that matches its target's class.
 */
class ActionDispatcher(
    val target: Any,
    val type: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any>, OnCompleteListener<Any>, com.google.gson.internal.ObjectConstructor<Any>, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?> {

    /**
     * Resets the metrics held by target and returns null, since the critical section has no result
     * to hand back.
     */
    override fun execute(): Any? {
        (target as com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore).resetClientMetrics()
        return null
    }

    /**
     * Never builds an object: every call throws a JsonIOException whose message is target, which
     * must be a String.
     */
    override fun construct(): Any {
        throw com.google.gson.JsonIOException(target as String)
    }

    override fun accept(p0: Any) {
        when (type) {
            0 -> {
                val viewModel = target as EditProfileViewModel
                // A null name still shows a toast, with an empty string.
                viewModel.toastMessage.onNext(viewModel.name.value ?: "")
            }

            1 -> {
                val binding = target as ComplexFormBinding
                val selectedItems = p0 as Pair<*, *>
                // The pair's first number sizes txtPlayerFound and the second sizes
                // txtPlayerFourName, both in pixels; Pair(14, 16.5f) gives 14px and 16.5px, and
                // either Int or Float works through Number.
                binding.txtPlayerFound.setTextSize(TypedValue.COMPLEX_UNIT_PX, (selectedItems.first as Number).toFloat())
                binding.txtPlayerFourName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (selectedItems.second as Number).toFloat())
            }

            2 -> {
                val binding = target as MainBinding
                val isLoggedIn = p0 as Boolean
                // The login layout is the opposite of the wallet and card group: true hides login
                // and shows the other two.
                binding.loginLayout.setVisible(!isLoggedIn, false)
                binding.walletLayout.setVisible(isLoggedIn, false)
                binding.toolbarLayout.cardGroup.setVisible(isLoggedIn, false)
            }
            5 -> {
                val binding = target as SpinnerFormBinding
                val selectedItem = p0 as Currency
                binding.secondSpinner.setCurrency(selectedItem.mobileCode, selectedItem.flag)
            }

            6 -> {
                val fragment = target as SettingFragment
                // The emitted value is ignored; any emission opens the currency screen.
                fragment.startActivity(Intent(fragment.requireContext(), CurrencyActivity::class.java))
            }

            7 -> {
                val binding = target as FormBinding
                binding.firstInput.setEditTextText(p0 as String)
            }

            8 -> {
                val fragment = target as SummaryReportFragment
                val selectedItems = p0 as ArrayList<*>

                (fragment.adapter.value as SummaryReportAdapter?)?.apply {
                    replaceItems(ArrayList<Any?>(selectedItems))
                }
            }

            9 -> {
                val viewModel = target as ChangeDisplayFontSizeViewModel
                // A missing scale is stored as 1f, so both keys always receive a value.
                viewModel.sessionManager.sharedPreference.put(viewModel.scaleSmall.value?.toFloat() ?: 1f, "FONT_SIZE")
                viewModel.sessionManager.sharedPreference.put(viewModel.scaleMedium.value?.toFloat() ?: 1f, "DISPLAY_METRICS")
                viewModel.sizeChangedEvent.onNext(Unit)
            }

            10 -> {
                val fragment = target as HistoryFragment
                val selectedItems = p0 as ArrayList<com.evneren.master4d.server.response.HistoryData>
                (fragment.historyFilter.value as HistoryAdapter?)?.addItems(selectedItems)
            }

            11 -> {
                val viewModel = target as AddCommPlanViewModel
                val newValue = p0 as Float

                // A null selectedIndex falls back to entry 0; a null commRates list leaves
                // selectedNewRate null, and then only the two rate streams below are updated.
                val selectedNewRate = viewModel.commRates.value?.get(viewModel.selectedIndex.value ?: 0)
                selectedNewRate?.sideCommPlan?.apply {
                    // value takes the entry's own value, while commRate takes the new slider
                    // value.
                    value = selectedNewRate.value
                }
                selectedNewRate?.sideCommPlan?.apply {
                    commRate = newValue.toDouble()
                }
                // The remaining rate is the total minus the new value; with a total of 10.0 and a
                // slider at 3.5 this sends 6.5, and a null total counts as 0.0, giving -3.5.
                viewModel.remainingRate.onNext((viewModel.totalRate.value ?: 0.0) - newValue.toDouble())
                viewModel.selectedAmount.onNext(newValue.toDouble())
                // The selected entry event is sent only when an entry was found.
                selectedNewRate?.let { viewModel.selectedRateEvent.onNext(it) }
            }

            12 -> {
                val viewModel = target as AffiliateGroupViewModel
                viewModel.searchKeyword.onNext((p0 as CharSequence).toString())
            }

            13 -> {
                val viewModel = target as MemberReportViewModel
                viewModel.firstLoad.onNext(true)
                viewModel.loadMemberReport()
            }

            14 -> {
                val viewModel = target as MyReferralViewModel
                // Nothing is sent while the group or its link is null.
                viewModel.affiliateGroup.value?.link?.let { viewModel.successMessage.onNext(it) }
            }

            16 -> {
                val viewModel = target as HistoryViewModel
                val selectedItems = p0 as Pair<String, Intent>
                // The destructured target shadows the class property inside this branch, and page
                // is not used.
                val (target, page) = selectedItems
                if (target == "BO_REFRESH") {
                    // Only the withdraw and deposit lists reload; for any other query, or any
                    // other signal, this branch does nothing.
                    if ((viewModel.searchQuery.value) == "withdraw" || (viewModel.searchQuery.value) == "deposit") {
                        viewModel.firstLoad.onNext(true)
                        viewModel.loadHistory()
                    }
                }
            }

            17 -> {
                val viewModel = target as WalletViewModel
                viewModel.transferEvent.onNext(Unit)

            }

            18 -> {
                val viewModel = target as WithdrawViewModel
                viewModel.bankNameInput.onNext((p0 as CharSequence).toString())
            }

            19 -> {
                val fragment = target as BaseBottomSheetDialogFragment
                // Skipped once the activity is finishing; otherwise the message is posted to the
                // UI thread, and a null resource id shows nothing.
                if (!fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread { (p0 as Int?)?.let { fragment.showMessage(fragment.getString(it)) } }
                }
            }

            20 -> {
                val viewModel = target as LoginViewModel
                // With no master data, loadingFlag defaults to true and agreeFlag, below, to
                // false.
                viewModel.loadingFlag.onNext(viewModel.sessionManager.getMasterDataCover()?.regularRegister ?: true)
                viewModel.sessionManager.getCurrency()?.let {
                    viewModel.currency.onNext(it)
                }
                // True when the contact entry with key "whatsapp_bot" is missing or has an empty
                // value, so rememberFlag becomes true only when that entry has a non-empty value.
                val isWhatsAppBotExist =
                    viewModel.sessionManager.getCmsData()?.contactUs?.find { it?.key == "whatsapp_bot" }?.value.isNullOrEmpty()
                viewModel.rememberFlag.onNext(!isWhatsAppBotExist)
                viewModel.agreeFlag.onNext(viewModel.sessionManager.getMasterDataCover()?.allowGoogleLogin ?: false)
            }

            21 -> {
                val viewModel = target as SplashViewModel
                val selectedItems = p0 as Pair<String, Intent>
                // Any signal other than these two leaves the splash state unchanged.
                val (target, page) = selectedItems
                if (target == "APP_UP_TO_DATE" || target == "SKIP_UPDATE") {
                    // Load the master data once no update is pending
                    val uniqueTag = BaseViewModel.generateRandomTag()
                    viewModel.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                    // The same tag goes to the service and to the subscription; failures reach
                    // ErrorCallbackDispatcher kind 7 and results reach CallbackDispatcher2 kind 8,
                    // both on the same view model.
                    with(viewModel) { ApiClient.createService(AccountApi::class.java, uniqueTag, 60L).getMasterData().subscribeWithCallback(
                        ErrorCallbackDispatcher(viewModel, 7),
                        CallbackDispatcher2(viewModel, 8),
                        false,
                        uniqueTag
                    ) }
                }
            }

            22 -> {
                val binding = target as BetInputBinding
                val isVisible = p0 as Boolean
                binding.keyboard.setVisibility(isVisible.toVisibility())
            }

            else -> {
                // Every type without its own branch, for example 3, 4 or 15, comes here and needs
                // a BetKeyboardBinding target.
                val binding = target as BetKeyboardBinding
                val isVisible = p0 as Boolean
                binding.keyboard.setVisibility(isVisible.toVisibility())
            }
        }
    }

    override fun onComplete(p0: Task<Any>) {
        // The task result is ignored; reflection makes the non-public static completeWakefulIntent
        // callable and passes it target as the Intent.
        Class.forName("com.google.firebase.messaging.WakeLockHolder").getDeclaredMethod("completeWakefulIntent", Intent::class.java).apply { isAccessible = true }.invoke(null, target as Intent)
    }
}
