/*
 * Routes one accept call to one of several UI or request actions, picked by the type number given
 * at construction, with the target cast to the class that case expects. As a Play Services success
 * listener it passes the result to a CallbackDispatcher target. Every type not listed, 4 included,
 * dismisses an AnnouncementDialogFragment.
 */
package app.events

import app.announcement.AnnouncementDialogFragment
import app.auth.LoginViewModel
import app.auth.SpinnerOutputLambda
import app.auth.SpinnerPickerViewModel
import app.bet.BetOneConfirmationViewModel as BetOneViewModel2
import app.bet.BetThreeViewModel
import app.databinding.BetKeyboardBinding
import app.databinding.ProfileBinding
import app.dispatch.ErrorCallbackDispatcher
import app.dispatch.HomeCallbackDispatcher
import app.network2.ApiClient
import app.ui3.BaseDialogFragment
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.callbacks.ServiceDispatcher
import app.viewmodel.CallbackDispatcher
import api.BetApi
import com.evneren.master4d.R
import com.evneren.master4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.master4d.server.body.CustomPlaceBetParam
import com.evneren.master4d.server.body.PlaceBetTwoParam
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.rxjava3.functions.Consumer

class SuccessDispatcher(val target: Any, val type: Int) : Consumer<Any>, OnSuccessListener<Any?> {
    
    override fun accept(value: Any) {
        when (type) {
            0 -> {
                val bool = value as Boolean
                // TelcoGatewayViewModel passes whether the reload PIN is filled, and the
                // validation result is emitted into its validateData.
                ServiceDispatcher.emitValidation(
                    R.string.reload_pin_number_is_required, bool, null, 2,
                    (target as TelcoGatewayViewModel).validateData
                )
            }
            1 -> {
                val fragment = target as BaseDialogFragment
                val msg = value as String
                // Empty messages are dropped, and so is any message while the activity is
                // finishing.
                if (msg.isEmpty().not() && !fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread {
                        fragment.showCustomAlertDialog(msg)
                    }
                }
            }
            2 -> {
                (target as LoginViewModel).loadStatus.onNext(DisplayState.SUCCESS)
            }
            3 -> {
                val idx = value as Int
                val vm = target as SpinnerPickerViewModel
                // The selection event is emitted before the picker closes, so listeners get the
                // index first.
                vm.signalManager.emitEvent("SPINNER_SELECTION", SpinnerOutputLambda(vm, idx))
                vm.closeSignal.onNext(Unit)
            }
            5 -> {
                val text = value as String
                (target as ProfileBinding).includedTabs.labelText.text = text
            }
            6 -> {
                val index = value as Int
                val activity = target as BetTwoActivity

                // The picked number index is added on the Bet 2 screen.
                activity.addNumberItem(index)
            }
            7 -> {
                val title_text = value as String
                val keyboardBinding = target as BetKeyboardBinding

                keyboardBinding.titleText.text = title_text
            }
            8 -> {
                val model = value as CustomPlaceBetParam
                (target as BetOneViewModel2).customBetParam.onNext(model)
            }
            9 -> {
                val roundData = value as String
                val ts = target as BetThreeViewModel
                // Empty round data only shows the fill-in-all-input error and sends no request.
                if (roundData.isEmpty()) {
                    ts.errorMessageId.onNext(R.string.please_fill_in_all_input)
                } else {
                    ts.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                    // The same random tag names the service and the subscription, so this request
                    // can be matched with its handlers.
                    val requestTag = BaseViewModel.generateRandomTag()
                    val skip = false
                    ts.showDialogEvent.onNext(skip)
                    // The param carries only the custom round data, bet type two and the
                    // confirmFlag value, which may be null.
                    val param = PlaceBetTwoParam(null, null, null)
                    param.customRoundData = roundData
                    param.setBetTypeToTwo()
                    val flagValue = ts.confirmFlag.value
                    param.isABSThreePM = flagValue
                    val sync = true
                    val service = ApiClient.createService(
                        BetApi::class.java, requestTag, 180L
                    ) as BetApi
                    val call = service.placeBetTwo(param)
                    // Success goes to HomeCallbackDispatcher case 8 and failure to
                    // ErrorCallbackDispatcher case 8, with the swallow flag set to true.
                    ts.subscribeWithCallback(
                        call,
                        HomeCallbackDispatcher(ts, 8),
                        ErrorCallbackDispatcher(ts, 8),
                        sync,
                        requestTag
                    )
                }
            }
            else -> {
                (target as AnnouncementDialogFragment).dismiss()
            }
        }
    }

    /**
     * The success value goes to the CallbackDispatcher target as it is, null included.
     */
    override fun onSuccess(value: Any?) { (target as CallbackDispatcher).invoke(value) }
}

/**
 * Case 5: the label of the Bet 1 number list area (tab_bar's labelText). The number list layout
 * that ProfileBinding now includes has no label, so then the text goes to a detached view.
 */
private val app.databinding.NumberListBinding.labelText: android.widget.TextView
    get() = root.findViewById(R.id.labelText) ?: android.widget.TextView(root.context)
