/*
 * Routes a value to one of several screens' actions. The selector, fixed at construction, picks a
 * branch. That branch casts both the target and the value to the types it expects, then pushes
 * into a subject or updates a binding. The selector must match the target's type and the type of
 * the values it receives, or the casts throw ClassCastException.
 */
package app.events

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

/**
 * Shared callback: a value consumer for several screens and a task continuation
 * for activated remote config. [selector] picks the action performed on [target].
 */
class CallbackDispatcher(
    val target: Any?,
    val selector: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(value: Any) {
        when (selector) {
            // Used by BankTransferViewModel.onAmountChanged. The CharSequence is converted to a
            // String before it reaches the amount subject.
            0 -> (target as BankTransferViewModel).inputText.onNext((value as CharSequence).toString())
            1 -> (target as HistoryViewModel).errorEvent.onNext("")
            2 -> (target as OrderDetailViewModel).messageCode.onNext(value as Int?)
            // firstLoad is set before loadWallet is called, so the flag is already in place when
            // loading starts.
            3 -> with(target as WalletViewModel) {
                firstLoad.onNext(true)
                loadWallet()
            }
            // Shows nothing when the activity is finishing or the value is null. Otherwise the
            // toast is posted to the UI thread, so this branch may be fed from another thread.
            4 -> (target as BaseBindingFragment).run {
                val resId = value as Int?
                if (!requireActivity().isFinishing) {
                    requireActivity().runOnUiThread { resId?.let { showToast(getString(it)) } }
                }
            }
            5 -> (target as LoginViewModel).passwordField.onNext((value as CharSequence).toString())
            6 -> (target as SpinnerProviderPickerViewModel).run {
                val model = value as SpinnerProviderModel
                selectedProvider.onNext(model)
                errorMessage10.onNext(model.label.toString())
                // A null index leaves selectedIndex as it was.
                model.index?.toInt()?.let { selectedIndex.onNext(it) }
                providerList.onNext(model.items)
            }
            8 -> (target as ProfileBinding).apply {
                val title = value as String
                betDateLayout.setText(title) // Bet 1's draw date field
            }
            9 -> (target as BetInputBinding).apply {
                val mode = value as String
                inputValue.setText(mode)
            }
            10 -> (target as BetKeyboardBinding).apply {
                val enabled = value as Boolean
                // The switch state and the view's enabled flag come from the same value, so they
                // stay in step.
                switchButton.isChecked = enabled
                root.setKeyboardEnabled(enabled)
            }
            12 -> (target as BetOneViewModel2).loadingEvent.onNext(value as Int)
            13 -> (target as BetThreeViewModel).showDialogEvent.onNext(false)
            else -> {
                // Every selector without its own branch, such as 7, 11 or 14, ends here and treats
                // the target as a PartnershipFragment.
                val target = target as PartnershipFragment
                val data = value as ArrayList<PartnershipModel>
                (target.adapterHolder.value as PartnershipAdapter?)?.replaceItems(data)
            }
        }
    }
}

/** The partner list rows as PartnershipAdapter holds them. */
private typealias PartnershipModel = com.evneren.master4d.server.response.Partnership?

/** Case 6: the picked provider's label is the picker's toolbar title. */
private val app.auth.SpinnerProviderPickerViewModel.errorMessage10 get() = toolbarTitle

/** Case 9: the Bet 3 input field. */
private val BetInputBinding.inputValue get() = amountField

/** Case 10: the Bet 2 ABS switch. */
private val BetKeyboardBinding.switchButton get() = toggleSwitch

/** Case 10: the keyboard area takes touches only while enabled. */
private fun android.view.View.setKeyboardEnabled(enabled: Boolean) {
    // Only this view's own enabled flag is changed.
    isEnabled = enabled
}
