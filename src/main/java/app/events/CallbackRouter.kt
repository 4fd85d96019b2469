/*
 * Serves three callback roles from one class: an RxJava Consumer whose branch is picked by
 * caseIndex, an ObservableOnSubscribe that turns a Slider's changes into a Float stream, and a
 * Play services Task Continuation that counts down a CountDownLatch. In accept, each branch casts
 * target to the screen, view model or binding it acts on, and usually casts the emitted value too,
 * so a mismatched pairing throws ClassCastException. Most branches read a view model's current
 * subject values and push results into its other subjects; others start a place-bet request or
 * open another screen. subscribe and then ignore caseIndex and take target as a Slider and a
 * CountDownLatch.
 */
package app.events

import android.content.Context
import android.content.Intent
import app.adapter2.PoolAdapter
import app.adapter2.ProviderTabAdapter
import app.announcement.HomeFragment
import api.BetApi
import app.auth.CurrencyViewModel
import app.auth.LoginViewModel
import app.auth.RegisterViewModel
import app.auth.SplashViewModel
import app.events.HistoryViewModel as BetListViewModel
import app.bet.BetOneConfirmationViewModel as BetOneViewModel2
import app.bet.listener.BetOnePlaceBetHandler
import app.callbacks.ApiResponseHandler
import app.callbacks.ServiceDispatcher
import app.databinding.BetKeyboardBinding
import app.gson.GsonProvider
import app.login.LoginFragment
import app.network2.ApiClient
import app.ui3.BaseBindingFragment
import app.ui3.BaseViewModel
import app.ui3.DisplayState as LoadingStatus
import app.util.DebugUtils
import app.util.SliderChangeListener
import app.util.SliderListenerRemover
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.base.BaseWebViewActivity
import com.evneren.master4d.base.BaseWebViewModel
import com.evneren.master4d.common.data.AppsFlyerData
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.server.body.PlaceBetParam
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.slider.Slider
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch

class CallbackRouter(val target: Any, val caseIndex: Int) : io.reactivex.rxjava3.functions.Consumer<Any>, Continuation<Any, Any?>, io.reactivex.rxjava3.core.ObservableOnSubscribe<Float> {
    override fun accept(o: Any) {
        when (caseIndex) {
            0 -> {
                target as OrderDetailViewModel
                val result = target.jackpotData.value
                // Nothing is emitted while jackpotData holds no value.
                result?.let {
                    target.copyEvent.onNext(it)
                }
            }
            1 -> {
                target as PaymentGatewayViewModel
                // The emitted Int indexes the gateway list; List.get throws for an index out of
                // range, while missing data or a missing list skips the emit.
                val position = (o as Int)
                val depositData = target.masterData.value
                depositData?.paymentGatewayList?.get(position)?.let {
                    target.selectedGateway.onNext(it)
                }
            }
            2 -> {
                target as TransferViewModel
                val text = (o as CharSequence)
                target.amount.onNext(text.toString())
            }
            3 -> {
                target as WalletViewModel
                target.apply {
                    // Each call flips the balance between shown and masked: when it is hidden, the
                    // formatted balance is emitted and the flag set to false; otherwise the
                    // currency followed by asterisks is emitted and the flag set to true.
                    val balance = balanceText
                    val ss = sessionManager
                    if (balanceHidden.value == true) {
                        var formatted: Any? = null
                        // Without a balance, formatted stays null and only its string form is
                        // emitted.
                        val number = (ss.getUserInfo()?.balance)
                        if (number != null) {
                            formatted = ViewUtils.formatAmount(ss.getCurrency()?.currency, 14, number)
                        }
                        balance.onNext(formatted.toString())
                        balanceHidden.onNext(false)
                    } else {
                        balance.onNext("${ss.getCurrency()?.currency} *****")
                        balanceHidden.onNext(true)
                    }
                }
            }
            4 -> {
                target as WithdrawViewModel
                val pair = (o as Pair<*, *>)
                // Only a pair whose first element is "ADD_BANK" reloads the withdraw data; any
                // other pair is ignored.
                when (pair.first) {
                    "ADD_BANK" -> {
                        target.loadWithdrawData(true)
                    }
                }
            }
            5 -> {
                target as LoginFragment
                val intent = Intent(target.requireContext(), RegisterActivity::class.java)
                target.startActivity(intent)
            }
            6 -> {
                target as BaseBindingFragment
                // The Int is passed to getString, so it is a string resource id; a null value
                // shows no toast.
                val position = (o as Int?)
                // The finishing check skips the toast once the activity is closing, and
                // runOnUiThread lets the emit arrive from another thread.
                if (!target.requireActivity().isFinishing) {
                    target.requireActivity().runOnUiThread { position?.let { target.showToast(target.getString(it)) } }
                }
            }
            8 -> {
                target as CurrencyViewModel
                target.apply {
                    val position = o as Int
                    val item = currencies.value
                    val selectedCurrency = item?.get(position)
                    // The chosen currency is stored as JSON together with "CURRENCY"; the next
                    // screen then depends on the stored access token: null or empty opens login,
                    // anything else opens home.
                    selectedCurrency?.let { ss ->
                        sessionManager.sharedPreference.put(GsonProvider.getGson().toJson(ss), "CURRENCY")

                        if (sessionManager.getUserInfo()?.accessToken.isNullOrEmpty()) {
                            openLoginEvent.onNext(Unit)
                        } else {
                            openHomeEvent.onNext(Unit)
                        }
                    }
                }
            }
            9 -> {
                target as LoginViewModel
                target.apply {
                    val profile = (cmsDataManager.getCmsData())
                    // Only the contact-us entry whose key is "whatsapp_bot" is used, and only if
                    // it has a value; no CMS data means no event.
                    val whatsAppBot = (profile?.contactUs?.find {
                        it?.key == "whatsapp_bot"
                    })
                    whatsAppBot?.value?.let {
                        everydayWinEvent.onNext(it)
                    }
                }
            }
            10 -> {
                target as RegisterViewModel
                val response = (o as Boolean)
                target.apply {
                    // The emitted Boolean and the OTP-required message id go to validate along
                    // with otpValidation.
                    ServiceDispatcher.validate(R.string.otp_is_required, response, null, 2, otpValidation)
                }
            }
            11 -> {
                target as SplashViewModel
                target.apply {
                    // The launch count is logged, the version label is emitted and sent as an
                    // "open_app" analytics event, and mainLogicEvent fires last, after the other
                    // steps.
                    val launchTimes = sessionManager.getLaunchTimes()
                    DebugUtils.log(null, null, 7, launchTimes)
                    firstLaunchEvent.onNext("v1.7.1 (33)")
                    val afValues = HashMap<String, Any>()
                    afValues["master4d_version_code"] = "v1.7.1 (33)"
                    appsFlyerManager.logEvent(AppsFlyerData("open_app", afValues))
                    mainLogicEvent.onNext(Unit)
                }
            }
            12 -> {
                target as BetOneActivity
                // The provider list came in: the pools and the provider tabs are drawn again.
                o as ArrayList<*>
                target.apply {
                    (poolAdapter.value as PoolAdapter?)?.notifyDataSetChanged()
                    (providerAdapter.value as ProviderTabAdapter?)?.notifyDataSetChanged()
                }
            }
            13 -> {
                target as BetKeyboardBinding
                target.apply {
                    // The popup is closed and its click and move states cleared before
                    // howToPlayVisibility runs.
                    keyboardView.viewModel.apply {
                        popupClick.onNext(false)
                        popupClose.onNext(true)
                        popupMoveClick.onNext(false)
                        howToPlayVisibility()
                    }
                }
            }
            15 -> {
                target as BetOneViewModel2
                target.apply {
                    // A pool whose draw time is before now blocks the bet. drawDate is compared
                    // with the current epoch seconds, so drawDate 1000 against a clock of
                    // 2,000,000 ms (2000 s) counts as exceeded. A null drawDate counts as 0, which
                    // also exceeds.
                    val pools = customBetParam.value?.pools ?: ArrayList()
                    var isExceed = false
                    pools.forEach { item ->
                        if ((item?.drawDate?.toLong() ?: 0L) < System.currentTimeMillis() / 1000) isExceed = true
                    }
                    if (isExceed) {
                        poolDateExceedAlert.onNext(R.string.pool_date_of_bet_exceed_alert_message)
                    } else {
                        // The request copies the bet's date, format, total, provider and bet data,
                        // and sends the pool game codes as a JSON array in poolSide.
                        customBetParam.value?.let { item ->
                            val betRequest = PlaceBetParam().apply {
                                betDate = item.betDate
                                betDateFormat = item.betDateFormat
                                betTotalAmount = item.betTotalAmount
                                val strList = arrayListOf<String?>()
                                item.pools?.map {
                                    strList.add(it?.gameCode)
                                }
                                poolSide = GsonProvider.getGson().toJson(strList)
                                providerId = item.providerId
                                betData = GsonProvider.getGson().toJson(item.betData)
                            }
                            // The same tag goes to createService and subscribeWithCallback, which
                            // pairs the service with this request; the loading state is shown
                            // before sending.
                            val token = BaseViewModel.generateRandomTag()
                            loadStatus.onNext(LoadingStatus.DISPLAY_LOADING)
                            subscribeWithCallback(
                                (ApiClient.createService(BetApi::class.java, token, 180L) as BetApi).placeBet(betRequest),
                                BetOnePlaceBetHandler(1, this, betRequest),
                                ApiResponseHandler(this, 12),
                                false,
                                token
                            )
                        }

                    }
                }
            }
            16 -> {
                target as BetListViewModel
                target.refresh(true)
            }
            else -> {
                // Every caseIndex without its own branch lands here and needs a HomeFragment
                // target and a BaseWebViewModel value.
                target as HomeFragment
                val nextPage = (o as BaseWebViewModel)
                // A non-empty url opens the web view with the url and title id; an empty or null
                // url makes isNotEmpty false or null, so the else branch shows the coming-soon
                // toast.
                when (nextPage.url?.isNotEmpty()) {
                    true -> {
                        val context: Context = target.requireContext()
                        val intent = Intent(context, BaseWebViewActivity::class.java)
                        intent.apply {
                            putExtra("URL", nextPage.url)
                            putExtra("TITLE_ID", nextPage.titleId)
                        }
                        context.startActivity(intent)
                    }
                    else -> {
                        target.showToast(target.getString(R.string.coming_soon))
                    }
                }
            }
        }
    }

    // Emits slider changes; the listener is removed once the emitter is disposed.
    override fun subscribe(t: io.reactivex.rxjava3.core.ObservableEmitter<Float>) {
        // target must be the Slider; each subscription adds its own listener, and the emitter
        // holds the remover.
        val container = (target as Slider)
        val rx1ConsumerObserver = SliderChangeListener(t)
        container.addOnChangeListener(rx1ConsumerObserver)
        val rx1MaybeObserver = SliderListenerRemover(container, rx1ConsumerObserver)
        // The emitter removes the listener when the stream is disposed.
        t.setCancellable(rx1MaybeObserver)
    }

    /**
     * Each completed task counts the latch down once, which can release a thread waiting on it;
     * the result is always null.
     */
    override fun then(task: Task<Any>): Any? {
        val latch = (target as CountDownLatch)
        latch.countDown()
        return null
    }
}
