/*
 * Routes one kind of UI action per instance, casting target to the type that kind expects. The
 * actions are forgot-password routing, register submission, bet input visibility, keyboard
 * enabling, bet number editing, order lookup, opening order history and dismissing a partnership
 * fragment. The class also serves as a Firebase config SuccessContinuation that ignores the
 * container and returns target as an already completed fetch response. A target of the wrong type
 * for its kind throws ClassCastException.
 */
package app.auth

import android.content.Intent
import app.announcement.HomeFragment
import app.announcement.OpenHistoryOrderAction
import app.announcement.PartnershipFragment
import app.bet.BetOneConfirmationViewModel as BetOneViewModel2
import app.bet.BetThreeViewModel
import app.callbacks.ApiResponseHandler
import app.callbacks.CallbackDispatcher
import app.databinding.BetInputBinding
import app.databinding.BetKeyboardBinding
import io.reactivex.rxjava3.functions.Consumer
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.startActivity
import app.util.toVisibility
import app.network2.ApiClient
import api.BetApi
import com.evneren.master4d.R
import com.evneren.master4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.master4d.server.body.CheckOrderParam
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

class SwitchConsumer(
        val target: Any?,
        val kind: Int
) : Consumer<Any>, SuccessContinuation<ConfigContainer?, ConfigFetchHandler.FetchResponse?> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val vm = target as LoginViewModel
                // The URL comes from the cms contactUs entry keyed whatsapp_forgot. Missing cms
                // data, a missing list or a missing entry leaves url null.
                val forgot = vm.sessionManager.getCmsData()
                        ?.contactUs
                        ?.find { it?.key == "whatsapp_forgot" }
                val url = forgot?.value
                // A missing or empty URL falls back to forgotSignal.
                if (!url.isNullOrEmpty()) vm.whatsAppSignal.onNext(url) else vm.forgotSignal.onNext(Unit)
            }
            1 -> {
                val vm = target as RegisterViewModel
                vm.submitEvent.onNext(Unit)
                vm.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
            }
            2 -> {
                val binding = target as BetInputBinding
                // t must be a Boolean. The input card and the four keys always share one
                // visibility.
                val visible = t as Boolean
                binding.inputCard.visibility = visible.toVisibility()
                binding.keyboard.binding.apply {
                    keyOne.visibility = visible.toVisibility()
                    keyThree.visibility = visible.toVisibility()
                    keyTwo.visibility = visible.toVisibility()
                    keyFour.visibility = visible.toVisibility()
                }
            }
            3 -> run {
                val binding = target as BetKeyboardBinding
                // Ignores t and only ever enables the provider keyboard; this kind never disables
                // it.
                binding.providerKeyboard.setKeyboardEnabled(true)
            }
            5 -> {
                val vm = target as BetOneViewModel2
                val position = t as Int
                // The edited position travels as the INT extra of an Intent paired with the
                // BET_ONE_EDIT_NUMBER key, and confirmEvent is emitted after it.
                vm.signalManager.events.onNext(Pair(
                        "BET_ONE_EDIT_NUMBER",
                        Intent().apply { putExtra("INT", position) }
                ))
                vm.confirmEvent.onNext(Unit)
            }
            6 -> {
                val vm = target as BetThreeViewModel
                val orderId = t as String
                // An empty order id only reports the fill-in error and sends no request.
                if (orderId.isEmpty()) {
                    vm.errorMessageId.onNext(R.string.please_fill_in_all_input)
                } else {

                    vm.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                    val uniqueTag = BaseViewModel.generateRandomTag()
                    val service = ApiClient.createApiService(
                            BetApi::class.java, uniqueTag, 60L
                    )
                    val request = CheckOrderParam(null).apply {
                        order = orderId
                    }
                    // Success goes to CallbackDispatcher code 8 and errors to ApiResponseHandler
                    // code 13. The tag links this subscription to the service created above.
                    with(vm) { service.checkOrder(request).subscribeWithCallback(
                            CallbackDispatcher(vm, 8),
                            { ApiResponseHandler(13, vm)(it) },
                            false, uniqueTag) }
                }
            }
            7 -> {
                val fragment = target as HomeFragment
                startActivity(
                        fragment.packageContext,
                        HistoryActivity::class.java,
                        OpenHistoryOrderAction()
                )
            }
            else -> {
                // Every kind not matched above, 4 included, lands here and needs a
                // PartnershipFragment target.
                val fragment = target as PartnershipFragment
                fragment.dismiss()
            }
        }
    }

    override fun then(container: ConfigContainer?): Task<ConfigFetchHandler.FetchResponse?> {
        // The container is ignored. The continuation yields target, which must be a FetchResponse
        // or null, as an already completed task.
        return Tasks.forResult(target as ConfigFetchHandler.FetchResponse?)
    }
}
