/*
 * Routes an RxJava Consumer callback to one screen action, chosen by the caseIndex given at
 * construction. Each branch casts the stored target to the type it expects, and some also cast the
 * emitted value, so a mismatched target or value throws ClassCastException. The branches start a
 * cancel-bet request, push values into view-model subjects, sign in from a coroutine, show a
 * dialog, or move between activities.
 */
package app.events

import android.content.Intent
import android.os.Bundle
import app.announcement.HomeFragment
import api.BetApi
import app.callbacks.ResponseHandler
import app.ui.howtobet.ADataDialogFragment as DataDialogFragment
import app.login.LoginFragment
import app.login.signInCoroutine
import app.network2.ApiClient
import app.ui3.BaseViewModel
import app.ui3.DisplayState as LoadingStatus
import app.util.DebugUtils
import app.util.ViewUtils as FragmentUtils
import app.viewmodel.CallbackDispatcher2
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.master4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.master4d.server.body.ReBuyCancelBetParam
import com.evneren.master4d.server.response.AData
import com.evneren.master4d.server.response.BetTwoData
import java.util.ArrayList
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * caseIndex is fixed per instance, so each subscription needs its own router paired with the
 * matching target.
 */
class ActionRouter(val target: Any, val caseIndex: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(t: Any) {
        when (caseIndex) {
            0 -> {
                target as OrderDetailViewModel
                target.apply {
                    val data = ReBuyCancelBetParam(null)
                    // The id comes from the history data currently held; if none is loaded, the
                    // param carries a null id.
                    data.setId(historyData.value?.id)
                    loadingEvent.onNext(LoadingStatus.DISPLAY_LOADING)
                    // The one tag goes to both createService and launchRequest, which pairs the
                    // service with this request.
                    val token = BaseViewModel.uniqueTag()
                    launchRequest(
                        (ApiClient.createService(BetApi::class.java, token, 60L) as BetApi).reBuyCancelBet(data),
                        ResponseHandler(this, 8),
                        CallbackDispatcher2(this, 5),
                        true,
                        token
                    )
                }
            }
            1 -> {
                target as TelcoGatewayViewModel
                target.apply {
                    // The selection is reset to index 0 before the new provider list is published.
                    selectedIndex.onNext(0)
                    val providerList = ArrayList<String>()
                    // The !! throws NullPointerException when telcoGateway holds no value or its
                    // option list is null.
                    val nameList = telcoGateway.value?.telcoMainOptions!!
                    nameList.forEach {
                        providerList.add(it)
                    }
                    telcoProviderList.onNext(providerList)
                }
            }
            2 -> {
                target as WalletViewModel
                target.apply {
                    loading.onNext(true)
                    loadWallet()
                }
            }
            3 -> {
                target as LoginFragment
                // The emitted value must be a String; lifecycleScope cancels the sign-in coroutine
                // when the fragment's lifecycle is destroyed.
                target.lifecycleScope.launch { target.signInCoroutine(t as String) }
            }
            4 -> {
                target as BetOneActivity
                target.apply {
                    val f = DataDialogFragment()
                    val bundle = Bundle()
                    // The emitted value must be AData; the dialog reads it from its arguments
                    // under "OBJECT".
                    bundle.putParcelable("OBJECT", t as AData)
                    f.arguments = bundle
                    FragmentUtils.showDialog(f, supportFragmentManager)
                }
            }
            5 -> {
                target as BetOneConfirmationActivity
                target.finish()
            }
            6 -> {
                target as BetTwoActivity
                target.apply {
                    startActivity(Intent(getActivityContext(), OrderDetailActivity::class.java).apply {
                        putExtra("OBJECT", t as BetTwoData)
                    })
                    // Calling finish after startActivity drops this screen, so going back from the
                    // order detail skips it.
                    finish()
                }
            }
            else -> {
                // Any caseIndex outside 0 to 6 lands here and needs a HomeFragment target.
                target as HomeFragment
                DebugUtils.openActivity(target.getSafeContext(), BetOneActivity::class.java, null)
            }
        }
    }
}

/** The rebuy-or-cancel request of the order screen's cancel button: cancel-bet. */
private fun BetApi.reBuyCancelBet(param: ReBuyCancelBetParam) = cancelBet(param)

private fun ReBuyCancelBetParam.setId(id: String?) {
    this.id = id
}

/** The fragment's context; the home screen is attached when its bet button is tapped. */
private fun androidx.fragment.app.Fragment.getSafeContext() = requireContext()

/** A fresh request tag, as generateRandomTag makes it. */
private fun BaseViewModel.Companion.uniqueTag() = generateRandomTag()
