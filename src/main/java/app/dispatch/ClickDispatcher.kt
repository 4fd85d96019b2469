/*
 * Routes callbacks from RxJava streams, Play Services tasks and Gson to screen code through one
 * class. Each instance pairs a target with an action code, and accept switches on that code. Each
 * branch casts the target to the owner it expects and the value to the payload it expects, then
 * pushes to a subject, updates a binding or starts a load. A mismatch between code, target and
 * payload throws ClassCastException at the cast. construct serves Gson by delegating to an
 * InstanceCreator target, and onSuccess reads a flag from a FirebaseMessaging target.
 */
package app.dispatch

import android.content.Intent
import android.os.Bundle
import adapter.PromotionAdapter
import api.ContentApi
import app.network2.ApiClient
import app.ui3.DisplayState
import app.ui3.MessageRunnable
import app.util.ViewUtils
import app.viewmodel.UpdatePackageHandler
import com.evneren.master4d.server.body.UpdatePackageParam
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import ui.adapter.HistoryAdapter
import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * target and action are fixed at construction, so one instance runs the same branch for every
 * value it receives.
 */
class ClickDispatcher(val target: Any, val action: Int) : io.reactivex.rxjava3.functions.Consumer<Any>, OnSuccessListener<Any>, com.google.gson.internal.ObjectConstructor<Any?> {

    /**
     * Stores the creator as the target with action 6; the Type argument is not kept.
     */
    constructor(creator: com.google.gson.InstanceCreator<*>, type: Type) : this(creator, 6)

    override fun accept(value: Any) {
        // Each branch casts before it acts, so a payload of the wrong type fails before any side
        // effect; codes with no branch of their own go to else.
        when (action) {
            0 -> { val viewModel = target as app.dispatch.PartnershipViewModel; val unit = value as Unit
                viewModel.navigateEvent.onNext(Unit) }
            1 -> { val viewModel = target as app.dispatch.HomeViewModel; val unit = value as Unit
                // closeEvent fires only when checkLoggedIn returns true; otherwise this branch
                // does nothing more.
                if (viewModel.checkLoggedIn()) { viewModel.closeEvent.onNext(Unit) } }
            2 -> { val viewModel = target as app.callbacks.EditProfileViewModel; val sequence = value as CharSequence
                viewModel.referralCode.onNext(sequence.toString()) }
            3 -> { val binding = target as app.databinding.ComplexFormBinding; val fontScale = value as Float
                val defaultIndex = com.evneren.master4d.module.main.ui.activity.ChangeDisplayFontSizeActivity.DEFAULT_INDEX
                // The slider is set straight from the emitted float, with no clamping or rounding
                // here.
                binding.sliderFirst.setValue(fontScale) }
            4 -> { val activity = target as com.evneren.master4d.module.main.ui.activity.PromotionActivity; val list = value as ArrayList<*>
                val defaultValue = com.evneren.master4d.module.main.ui.activity.PromotionActivity.DEFAULT_VALUE
                // filterIsInstance drops any element that is not a PromotionCover, and the result
                // is copied into a new ArrayList; when the adapter holder is empty, nothing is
                // replaced.
                val adapter = activity.adapter.value as PromotionAdapter?; adapter?.replaceItems(ArrayList(list.filterIsInstance<com.evneren.master4d.server.response.PromotionCover>())) }
            7 -> { val activity = target as com.evneren.master4d.module.affiliate.ui.activity.AddNewMemberActivity; val unit = value as Unit
                val initialValue = com.evneren.master4d.module.affiliate.ui.activity.AddNewMemberActivity.INITIAL_VALUE
                activity.finish() }
            8 -> { val fragment = target as app.intentextras.ArticleListFragment; val article = value as com.evneren.master4d.server.response.Article
                // The article reaches the dialog only through its arguments bundle under the
                // "OBJECT" key; showing it with childFragmentManager ties the dialog to the
                // fragment rather than to the activity.
                val dialog = app.intentextras.BlogDetailsDialog(); val arguments = Bundle(); arguments.putParcelable("OBJECT", article); dialog.arguments = arguments
                ViewUtils.showDialog(dialog, fragment.childFragmentManager) }
            9 -> { val binding = target as app.databinding.FormBinding; val text = value as String
                binding.thirdInput.setEditTextText(text) }
            10 -> { val binding = target as app.databinding.SearchListBinding; val unit = value as Unit
                // 0 is View.VISIBLE, so this reveals the filter layout.
                binding.filterBinding.filterLayout.setVisibility(0) }
            11 -> { val viewModel = target as app.viewmodel.BlogActivityViewModel; val pair = value as Pair<String, Intent?>
                val key = pair.first
                val intent = pair.second
                var index = 0
                // Only the "BLOG_CATEGORY_ID" key with a non-null intent goes on. The branch
                // returns without emitting when the "STRING" extra, the blogs value or its
                // category list is null.
                if (key == "BLOG_CATEGORY_ID" && intent != null) { val stringExtra = intent.getStringExtra("STRING") ?: return; val cover = viewModel.allBlogs.value ?: return; val categories = cover.categories ?: return; val iterator = categories.iterator()
                    // Linear search: index counts the entries before the first one whose key
                    // equals the extra, and becomes -1 when none match; null entries never match.
                    // Keys [a, b, c] give 1 for extra "b" and -1 for extra "z".
                    while (true) { if (iterator.hasNext()) { val category = iterator.next()
                            if (category?.key == stringExtra) break; index++ } else { index = -1; break } }
                    viewModel.blogCount.onNext(index) } }
            12 -> { val viewModel = target as app.viewmodel.ChangeDisplayFontSizeViewModel; val scale = value as Float
                // Rounds the scale to two decimals with HALF_UP through BigDecimal, so 1.125f
                // becomes 1.13; every size below is multiplied by this rounded value.
                val floatValue = scale; val roundedScale = BigDecimal(floatValue.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat(); val scaleSubject = viewModel.scaleMedium; val captionSubject = viewModel.captionSizes
                // Button sizes are the body size pair scaled component by component, and subtitle
                // sizes are the caption pair scaled the same way; a missing pair counts as (1, 1).
                // Body (14, 16) at 1.13 gives (15.82, 18.08).
                scaleSubject.onNext(roundedScale); val bodySubject = viewModel.bodySizes; val bodyFirst = bodySubject.value as Pair<Float, Float>?; val bodySecond = bodySubject.value as Pair<Float, Float>?; viewModel.buttonSizes.onNext(Pair((bodyFirst?.first
                    ?: 1f) * roundedScale, (bodySecond?.second ?: 1f) * roundedScale)); val captionFirst = captionSubject.value as Pair<Float, Float>?; val captionSecond = captionSubject.value as Pair<Float, Float>?; viewModel.subtitleSizes.onNext(Pair((captionFirst?.first ?: 1f) * roundedScale,
                    (captionSecond?.second
                        ?: 1f) * roundedScale)) }
            13 -> { val viewModel = target as app.viewmodel.MainViewModel; val unit = value as Unit
                viewModel.actionEvent.onNext(Unit) }
            14 -> { val viewModel = target as app.viewmodel.PackageSelectionViewModel; val unit = value as Unit
                val param = UpdatePackageParam(null)
                // rankId is whatever selectedRankId holds at click time and may be null.
                param.rankId = viewModel.selectedRankId.value
                // Loading state is emitted before the request is built, so progress shows for the
                // whole call.
                viewModel.loadingState.onNext(DisplayState.DISPLAY_LOADING)
                // The same random tag goes to createService and to subscribeWithCallback, tying
                // the request to its subscription. Success goes to UpdatePackageHandler with the
                // sent param, and failures go to ErrorCallbackDispatcher code 2.
                val tag = app.ui3.BaseViewModel.generateRandomTag()
                viewModel.subscribeWithCallback(
                    (ApiClient.createService(ContentApi::class.java, tag, 60L) as ContentApi).updatePackage(param),
                    UpdatePackageHandler(viewModel, param),
                    ErrorCallbackDispatcher(viewModel, 2),
                    true,
                    tag
                ) }
            15 -> { val fragment = target as app.ui2.HistoryFragment; val list = value as ArrayList<*>
                // Same filtering as the promotion branch, keeping only HistoryData items.
                val adapter = fragment.historyFilter.value as HistoryAdapter?
                adapter?.replaceItems(ArrayList(list.filterIsInstance<com.evneren.master4d.server.response.HistoryData>())) }
            16 -> { val viewModel = target as app.referral2.AddCommPlanViewModel; val position = value as Int
                viewModel.selectedPosition.onNext(position)
                // The new position is published before loadData runs.
                viewModel.loadData() }
            17 -> { val viewModel = target as app.referral2.AffiliateGroupViewModel; val sequence = value as CharSequence
                viewModel.inputText.onNext(sequence.toString()) }
            18 -> { val viewModel = target as app.referral2.AddCommissionViewModel; val text = value as String
                viewModel.inputText.onNext(text) }
            19 -> { val viewModel = target as app.referral2.MemberReportViewModel; val pair = value as Pair<String, Intent?>
                val key = pair.first
                // Any other key is ignored and the intent is never read; firstLoad is set to true
                // before the report reloads.
                if (key == "REFRESH_REFERRAL_LIST") { viewModel.firstLoad.onNext(true)
                    viewModel.loadMemberReport() } }
            20 -> { val viewModel = target as app.referral2.MyReferralViewModel; val unit = value as Unit
                val data = viewModel.affiliateGroup.value
                val link = data?.link
                // Nothing is emitted when there is no affiliate group value or when it has no
                // link.
                if (link != null) { viewModel.errorMessage4.onNext(link) } }
            21 -> { val binding = target as app.databinding.FormSpinnerBinding; val text = value as String
                val defaultValue = com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity.DEFAULT_VALUE
                binding.spinnerThree.setEditTextText(text)

                // The field is filled first and then passed false through setViewEnable.
                binding.spinnerThree.setViewEnable(false) }
            22 -> { val viewModel = target as app.events.BankTransferViewModel; val bank = value as com.evneren.master4d.server.response.Bank
                viewModel.selectedBank.onNext(bank) }
            23 -> { val viewModel = target as app.events.HistoryViewModel; val unit = value as Unit
                val fromDate = viewModel.fromDate.value
                var fromValid = 0
                // Null and empty dates are treated alike. A missing from date emits refreshEvent
                // and a missing to date emits clearEvent, so both can fire on one click.
                if (fromDate == null || fromDate.length == 0) { viewModel.refreshEvent.onNext(Unit) } else { fromValid = 1 }
                var toValid = 0
                val toDate = viewModel.toDate.value
                if (toDate == null || toDate.length == 0) { viewModel.clearEvent.onNext(Unit) } else { toValid = 1 }
                // History reloads only when both dates are non-empty. For example, a set from date
                // with a null to date emits clearEvent and skips the load.
                if (fromValid != 0 && toValid != 0) {
                    viewModel.firstLoad.onNext(true)
                    viewModel.loadHistory() } }
            24 -> { val viewModel = target as app.events.OrderDetailViewModel; val unit = value as Unit
                val betData = viewModel.jackpotBetData.value
                // shareEvent fires only when bet data is present.
                if (betData != null) {
                    viewModel.shareEvent.onNext(betData) } }
            25 -> { val viewModel = target as app.events.WalletViewModel; val unit = value as Unit
                viewModel.withdrawEvent.onNext(Unit) }
            26 -> { val viewModel = target as app.events.WithdrawViewModel; val orderType = value as model.HistoryOrderType
                viewModel.userProfile.onNext(orderType) }
            27 -> { val activity = target as app.ui3.BaseActivity; val message = value as String?
                val noFlags = app.ui3.BaseActivity.NO_FLAGS
                // Null or empty messages show nothing; runOnUiThread lets this consumer be called
                // from a background thread.
                if (message != null && message.length != 0) {
                    activity.runOnUiThread(MessageRunnable(message, 0, activity)) } }
            28 -> { val viewModel = target as app.auth.LoginViewModel; val unit = value as Unit
                viewModel.forgotSignal.onNext(Unit) }
            else -> { val viewModel = target as app.auth.SplashViewModel; val unit = value as Unit
                viewModel.fetchVersion() }
        }
    }

    /**
     * Passes null as the Type to createInstance and returns what it builds; the target must be an
     * InstanceCreator, as set up by the secondary constructor.
     */
    override fun construct(): Any? { return (target as com.google.gson.InstanceCreator<*>).createInstance(null) }

    override fun onSuccess(result: Any) {
        // Firebase Messaging's own topic sync: its TopicsSubscriber is internal to the library,
        // which starts the sync itself when auto-init is enabled.
        (target as FirebaseMessaging).isAutoInitEnabled
    }
}
