/*
 * Routes callbacks from several screens through one class. The constructor's type code picks the
 * action, and target holds the object that action works on, cast to the type the action expects.
 * As an RxJava Consumer, accept receives an emitted value o: some actions cast it to a String,
 * Int, model or list, and others ignore it. As a Play Services OnFailureListener it closes target
 * as a HiddenActivity, and as a window-insets listener it pads a view by the current insets on top
 * of the view's first padding. If type, target and the emitted value don't match, the cast throws
 * a ClassCastException.
 */
package app.callback

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.credentials.playservices.HiddenActivity
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.common.activity.SpinnerPickerActivity
import com.evneren.master4d.module.account.ui.activity.ProfileActivity
import com.evneren.master4d.module.authenticate.ui.activity.CurrencyActivity
import com.evneren.master4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.master4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.master4d.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.master4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.master4d.server.response.Currency
import com.evneren.master4d.server.response.ReferralUser
import com.evneren.master4d.server.response.JsonGetVersion
import com.google.android.gms.tasks.OnFailureListener
import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.functions.Consumer
import androidx.core.view.WindowInsetsCompat as a1_2
import androidx.core.view.OnApplyWindowInsetsListener as b0_2
import app.memberreport.AffiliateGroupDialogFragment
import app.memberreport.MyReferralFragment
import api.AccountApi
import app.ui3.DisplayState as LoadingState
import app.referral2.AddCommissionViewModel
import app.referral2.MemberReportViewModel
import app.referral2.SummaryReportViewModel
import app.databinding.ActivityTransferBinding
import app.databinding.PagerContentBinding
import app.dispatch.ErrorDispatcher
import app.dispatch.ResponseDispatcher
import androidx.fragment.app.Fragment as WebLinkFragment
import app.network2.ApiClient
import androidx.fragment.app.Fragment as ReportFilterFragment
import app.intentextras.AppUpdateDialog
import app.intentextras.SettingFragment
import shared.RefreshViewModel
import app.ui2.TelcoGatewayFragment
import app.util.ViewUtils as FragmentUtils
import util.Navigator
import app.viewmodel.BlogFragmentViewModel
import app.viewmodel.ContactUsViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.SettingViewModel
import app.events.BankTransferViewModel
import app.events.DepositViewModel
import app.events.HistoryViewModel
import app.events.OrderDetailViewModel
import app.events.TelcoGatewayViewModel

/**
 * Shared listener; [type] selects which action runs on [target].
 */
class DispatchListener(val target: Any, val type: Int) : Consumer<Any>, OnFailureListener, b0_2 {

    /**
     * The when on type runs exactly one branch, and each branch casts target first. Any type value
     * without its own branch, such as 1 or 28, falls to else, which opens o as a URL.
     */
    override fun accept(o: Any) {
        when (type) {
            // Opens the withdraw screen with the extra OPEN_TYPE set to PROFILE; o is not read.
            0 -> {
                val activity = target as ProfileActivity
                val intent = Intent(activity.activityContext, WithdrawActivity::class.java)
                intent.putExtra("OPEN_TYPE", "PROFILE")
                activity.startActivity(intent)
            }
            2 -> {
                val viewModel = target as RefreshViewModel
                viewModel.refresh()
            }
            3 -> {
                val activity = target as ChangeLanguageActivity
                val intent = Intent(activity.activityContext, CustomSplashScreenActivity::class.java)
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task
                // before the splash activity starts. finish then also ends this activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }
            4 -> {
                val activity = target as MainActivity
                Navigator.open(activity, ProfileActivity::class.java, null)
            }
            5 -> {
                val fragment = target as AppUpdateDialog
                // o must be a String; it is parsed as a Uri and sent as an ACTION_VIEW intent, so
                // the system picks the app that handles it.
                val url = o as String
                fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            }
            6 -> {
                val fragment = target as SettingFragment
                val version = o as JsonGetVersion
                val data = version.data
                // When data is null nothing happens: no dialog is shown and no up-to-date event is
                // sent.
                if (data != null) {
                    val latestVer = data.latestVer
                    // hasUpdate is true only when compareVersion returns a positive number. A null
                    // latestVer is compared as an empty string, and forceUpdate is worked out the
                    // same way from forceUpdateVer.
                    val hasUpdate = fragment.versionHelper.compareVersion(latestVer ?: "") > 0
                    val forceUpdateVer = data.forceUpdateVer
                    val forceUpdate = fragment.versionHelper.compareVersion(forceUpdateVer ?: "") > 0
                    if (hasUpdate) {
                        val dialog = AppUpdateDialog()
                        val bundle = Bundle()
                        // The dialog reads its arguments under these keys: BOOLEAN holds
                        // forceUpdate and OBJECT holds data itself, which is why data must be
                        // Parcelable.
                        bundle.putBoolean("BOOLEAN", forceUpdate)
                        bundle.putParcelable("OBJECT", data)
                        dialog.arguments = bundle
                        FragmentUtils.showDialog(dialog, fragment.childFragmentManager)
                    } else {
                        // Sent only when no update is found, so the fragment's listeners hear
                        // either a dialog or this event, never both.
                        fragment.eventBus.send("APP_UP_TO_DATE", null)
                    }
                }
            }
            7 -> {
                // o must be a SpinnerModel; it is passed on unchanged as the OBJECT extra to the
                // picker activity.
                val model = o as SpinnerModel
                val fragment = target as AffiliateGroupDialogFragment
                val intent = Intent(fragment.requireContext(), SpinnerPickerActivity::class.java)
                intent.putExtra("OBJECT", model)
                fragment.startActivity(intent)
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as ArrayList<ReferralUser?>
                val fragment = target as MyReferralFragment
                // If the adapter's value is still null, the list is dropped rather than queued.
                val adapter = fragment.adapter.value
                if (adapter != null) {
                    adapter.addItems(list)
                }
            }
            9 -> {
                val viewModel = target as BlogFragmentViewModel
                val searchText = viewModel.searchText
                val articles = viewModel.articles
                val text = searchText.value
                // A non-empty search text triggers resetArticles. When the text is null or empty,
                // the articles are sent again only if hasArticles accepts the current value and
                // that value is not null.
                if (text != null && text.length > 0) {
                    viewModel.resetArticles()
                } else if (viewModel.hasArticles(articles.value)) {
                    val list = articles.value
                    if (list != null) {
                        viewModel.displayArticles.onNext(list)
                    }
                }
            }
            10 -> {
                val index = o as Int
                val viewModel = target as ContactUsViewModel
                val list = viewModel.contactUsList.value
                // list?.get(index) gives null when the list itself is null. Otherwise index must
                // lie inside the list.
                val us = list?.get(index)
                var key: String? = null
                if (us != null) {
                    key = us.key
                }
                // Each named key sends the entry's value to its own subject, and only when that
                // value is non-null. A key such as "telegram" goes to otherContactEvent; a missing
                // entry also reaches else, where the us != null check stops it.
                when (key) {
                    "phone" -> {
                        val value = us?.value
                        if (value != null) {
                            viewModel.phoneEvent.onNext(value)
                        }
                    }
                    "email" -> {
                        val value = us?.value
                        if (value != null) {
                            viewModel.emailEvent.onNext(value)
                        }
                    }
                    "whatsapp" -> {
                        val value = us?.value
                        if (value != null) {
                            viewModel.whatsappEvent.onNext(value)
                        }
                    }
                    "wechat" -> {
                        val value = us?.value
                        if (value != null) {
                            viewModel.wechatEvent.onNext(value)
                        }
                    }
                    else -> {
                        if (us != null) {
                            val value = us.value
                            if (value != null) {
                                viewModel.otherContactEvent.onNext(value)
                            }
                        }
                    }
                }
            }
            11 -> {
                val viewModel = target as MainViewModel
                // Sends Unit as a bare signal; o is not read.
                viewModel.bottomNavSignal.onNext(Unit)
            }
            12 -> {
                val viewModel = target as SettingViewModel
                // The loading state is sent before the request is made. The same random tag goes
                // to both createService and subscribeWithCallback, and the 60L timeout value is
                // passed as given.
                viewModel.loadingState.onNext(LoadingState.DISPLAY_LOADING)
                val tag = app.ui3.BaseViewModel.generateRandomTag()
                // Success and error go to ResponseDispatcher and ErrorDispatcher, both built with
                // this viewModel and type 1.
                viewModel.subscribeWithCallback(
                    ApiClient.createService(AccountApi::class.java, tag, 60L).getApkVersion("android"),
                    ResponseDispatcher(viewModel, 1),
                    ErrorDispatcher(viewModel, 1),
                    false,
                    tag
                )
            }
            13 -> {
                val activity = target as OrderDetailActivity
                val intent = Intent(activity.activityContext, MainActivity::class.java)
                // Same flag pair as type 3: the task is cleared before MainActivity starts, and
                // this activity then finishes.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }
            14 -> {
                val currency = o as Currency
                val binding = target as ActivityTransferBinding
                // Only the currency's mobileCode and flag are passed to the mobile field.
                binding.mobileField.setSelectedCurrency(currency.mobileCode, currency.flag)
            }
            15 -> {
                val model = o as SpinnerModel
                // ReportFilterFragment is imported as the plain androidx Fragment, so any Fragment
                // target passes this cast. Apart from that the branch works like type 7.
                val fragment = target as ReportFilterFragment
                val intent = Intent(fragment.requireContext(), SpinnerPickerActivity::class.java)
                intent.putExtra("OBJECT", model)
                fragment.startActivity(intent)
            }
            16 -> {
                val binding = target as PagerContentBinding
                // Only shows the progress bar; nothing in this class hides it again.
                binding.layout.progressBar.visibility = View.VISIBLE
            }
            17 -> {
                val index = o as Int
                val fragment = target as TelcoGatewayFragment
                val adapter = fragment.telcoAdapter.value
                if (adapter != null) {
                    // A null adapter value skips the selection.
                    adapter.setSelectedIndex(index)
                }
            }
            18 -> {
                val index = o as Int
                val viewModel = target as AddCommissionViewModel
                val list = viewModel.commissionList.value
                if (list != null) {
                    // index must lie inside commissionList, and a null entry at that index sends
                    // nothing.
                    val commission = list.get(index)
                    if (commission != null) {
                        viewModel.commissionEvent.onNext(commission)
                    }
                }
            }
            19 -> {
                val viewModel = target as MemberReportViewModel
                viewModel.close.onNext(Unit)
            }
            20 -> {
                val viewModel = target as SummaryReportViewModel
                // Delegates to loadSummary; o is not read.
                viewModel.loadSummary()
            }
            21 -> {
                val activity = target as CurrencyActivity
                val intent = Intent(activity.activityContext, MainActivity::class.java)
                // Unlike types 3 and 13 this branch does not call finish, but CLEAR_TASK still
                // removes the existing task's activities.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }
            22 -> {
                val activity = target as SplashScreenActivity
                // Starts CurrencyActivity without flags; finish then takes the splash activity off
                // the back stack.
                activity.startActivity(Intent(activity.activityContext, CurrencyActivity::class.java))
                activity.finish()
            }
            23 -> {
                val viewModel = target as BankTransferViewModel
                val depositMasterData = viewModel.depositMasterData
                val cover = depositMasterData.value
                if (cover != null) {
                    val banks = cover.banks
                    if (banks != null) {
                        // filterNotNull drops null banks before the list is sent, so [A, null, B]
                        // becomes [A, B].
                        viewModel.bankList.onNext(ArrayList(banks.filterNotNull()))
                    }
                }
                // depositMasterData.value is read again for each step. An empty or null product
                // list selects nothing.
                val cover1 = depositMasterData.value
                if (cover1 != null) {
                    val products = cover1.products
                    if (products != null) {
                        val product = products.firstOrNull()
                        if (product != null) {
                            viewModel.selectedProduct.onNext(product)
                        }
                    }
                }
                // Each amount option becomes its string form, so [10, 50] gives ["10", "50"]. Null
                // data or a null amountOption gives an empty list, and that empty list is still
                // sent.
                val list = ArrayList<String>()
                val amountOption = depositMasterData.value?.amountOption ?: ArrayList()
                for (num in amountOption) {
                    list.add(num.toString())
                }
                viewModel.amountOptions.onNext(list)
            }
            24 -> {
                val viewModel = target as DepositViewModel
                viewModel.loadEvent.onNext(Unit)
            }
            25 -> {
                val viewModel = target as HistoryViewModel
                // firstLoad is set to true before loadHistory is called.
                viewModel.firstLoad.onNext(true)
                viewModel.loadHistory()
            }
            26 -> {
                val viewModel = target as OrderDetailViewModel
                val text = viewModel.betText.value
                if (text != null) {
                    // The bet text is copied to the clipboard under the label COPY_BET_TWO_INPUT.
                    // betText is then read again, and copyEvent fires only when that value is
                    // non-null.
                    viewModel.clipboardHelper.clipboard.setText(text, "COPY_BET_TWO_INPUT")
                }
                val copied = viewModel.betText.value
                if (copied != null) {
                    viewModel.copyEvent.onNext(copied)
                }
            }
            27 -> {
                val index = o as Int
                val viewModel = target as TelcoGatewayViewModel
                val cover = viewModel.depositMasterData.value
                if (cover != null) {
                    val telcoGatewayList = cover.telcoGatewayList
                    if (telcoGatewayList != null) {
                        // index must lie inside telcoGatewayList, and a null gateway there selects
                        // nothing.
                        val gateway = telcoGatewayList.get(index)
                        if (gateway != null) {
                            viewModel.selectedTelcoGateway.onNext(gateway)
                        }
                    }
                }
            }
            else -> {
                // WebLinkFragment is the plain androidx Fragment, so this branch works like type 5
                // for any Fragment target.
                val fragment = target as WebLinkFragment
                val url = o as String
                fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            }
        }
    }

    /**
     * Any failure finishes the HiddenActivity; the exception itself is not read.
     */
    override fun onFailure(e: Exception) {
        (target as HiddenActivity).finish()
    }

    /** Keeps the view's original padding in a tag and adds the current insets on top of it. */
    override fun onApplyWindowInsets(view: View, insets: a1_2): a1_2 {
        val binding = target as ViewBinding
        // barInsets and keyboardInsets come from the two type masks, which are passed as given.
        val barInsets = insets.getInsets(519)
        val keyboardInsets = insets.getInsets(8)
        // The first padding is stored as a Rect tag under binding.root.id and reused on later
        // calls, so insets are never added twice. For example, with a first bottom padding of 16,
        // barInsets.bottom 48 and keyboardInsets.bottom 300, the bottom padding is 316. When
        // keyboardInsets.bottom drops to 0 it becomes 64.
        val tag = view.getTag(binding.root.id)
        var rect = tag as? Rect
        if (rect == null) {
            rect = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
            view.setTag(binding.root.id, rect)
        }
        view.setPadding(
            rect.left + barInsets.left,
            rect.top + barInsets.top,
            rect.right + barInsets.right,
            Math.max(barInsets.bottom, keyboardInsets.bottom) + rect.bottom
        )
        // Returns the incoming insets unchanged rather than a consumed copy.
        return insets
    }
}
