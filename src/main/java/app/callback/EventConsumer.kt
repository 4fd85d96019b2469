/*
 * Dispatches RxJava emissions to many screens and view models, picking the branch by the kind
 * fixed at construction. Unlike its sibling consumers, it takes only a target, and the emitted
 * value carries any data. Several branches ignore the value altogether and only trigger a reload,
 * a navigation or an event. Each branch casts target and value to the types it expects, so a
 * mismatched kind throws a ClassCastException when the first item arrives. Branches that show
 * dialogs or start activities make Android UI calls directly, so the source has to deliver on the
 * main thread.
 */
package app.callback

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.credentials.playservices.HiddenActivity
import adapter.ContactUsAdapter as ContactAdapter
import app.commission.CommissionAdapter as BonusCommissionAdapter
import app.bet.BetTwoViewModel
import app.callbacks.EditProfileViewModel
import app.callbacks.ProfileViewModel
import app.databinding.ActionPanelBinding
import app.databinding.PanelBinding
import app.events.HistoryMasterDataViewModel
import app.events.OrderDetailViewModel
import app.events.TelcoGatewayViewModel
import app.memberreport.BonusCommissionFragment
import app.memberreport.MyReferralFragment
import app.memberreport.ReferralUserDetailFragment
import com.evneren.master4d.server.response.JsonHistoryMasterData as HistoryMasterData
import app.model.NavigationState
import app.referral2.AddCommissionViewModel
import app.referral2.AffiliateGroupViewModel
import app.referral2.MemberReportViewModel
import app.referral2.MyReferralUserViewModel
import app.referral2.ReferralUserDetailViewModel
import app.referral2.SummaryReportViewModel
import app.ui2.HistoryDetailBottomSheet
import app.ui2.HistoryFragment
import app.ui3.BaseListAdapter
import app.util.ViewUtils
import app.viewmodel.AppUpdateViewModel
import app.viewmodel.BlogFragmentViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PromotionViewModel
import com.evneren.master4d.R
import com.evneren.master4d.common.model.CommonDialogModel
import com.evneren.master4d.module.account.ui.activity.EditProfileActivity
import com.evneren.master4d.module.account.ui.activity.ProfileActivity
import com.evneren.master4d.module.affiliate.ui.activity.AddCommissionPlanActivity
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.master4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.master4d.module.main.ui.activity.ContactUsActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.module.wallet.model.HistoryDetailBottomModel
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.master4d.server.response.AppVersionCover
import com.evneren.master4d.server.response.ReferralUser
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import java.io.IOException
import java.lang.reflect.Type
import java.util.ArrayList
import kotlin.Pair
import kotlin.Unit

class EventConsumer(
    val target: Any?,
    val kind: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> { // show the error message in a dialog
                val activity = target as EditProfileActivity
                val errDialogMsg = value as String
                // The dialog's callback is an ActivityCallback with kind 0, bound to the same
                // activity.
                ViewUtils.showMessageDialog(activity.activityContext(), errDialogMsg, ActivityCallback(activity, 0), true)
            }
            1 -> { // ask before removing the bank details
                val activity = target as ProfileActivity
                // The emitted value is ignored: each emission opens a fresh confirmation, and only
                // RemoveBankCallback acts on the user's answer.
                ViewUtils.showCommonDialog(
                    activity.supportFragmentManager,
                    CommonDialogModel(
                        activity.getString(R.string.remove_bank_details),
                        activity.getString(R.string.confirm_to_remove),
                        activity.getString(R.string.yes),
                        activity.getString(R.string.no),
                        R.drawable.ic_remove_bank_gradient_24dp,
                        true,
                    ),
                    RemoveBankCallback(activity)
                )
            }
            3 -> { // date of birth is required
                val viewModel = target as EditProfileViewModel
                // The emitted Boolean is the only input that changes between calls, and the
                // message id, null and 2 are fixed for this field.
                FieldValidator.validateRequired(R.string.dob_is_required, value as Boolean, null, 2, viewModel.dobError)
            }
            4 -> {
                val viewModel = target as ProfileViewModel
                // Fires successEvent whatever the value was, so the emission acts purely as a
                // signal.
                viewModel.successEvent.onNext(Unit)
            }
            5 -> { // replace the contact list
                val activity = target as ContactUsActivity
                val contactList = value as ArrayList<Any?>
                // Reads the adapter held by the activity, and while it is null the safe calls turn
                // the new list into a no-op instead of a crash.
                val adapter = activity.contactAdapter.value as ContactAdapter?
                (adapter as BaseListAdapter<Any?>?)?.setItems(contactList)
            }
            8 -> {
                (target as AddCommissionPlanActivity).finish()
            }
            9 -> { // hidden while the flag is set
                val binding = target as ActionPanelBinding
                binding.sectionLayout.visibility = ViewUtils.toVisibility(!(value as Boolean))
            }
            10 -> {
                val binding = target as PanelBinding
                binding.contentTextView.text = value as String
            }
            11 -> { // replace the bonus commission list
                val fragment = target as BonusCommissionFragment
                val list = value as ArrayList<Any?>
                // Follows the same pattern as kind 5: when there is no adapter, the emitted list
                // is dropped.
                val adapter = fragment.bonusAdapter.value as BonusCommissionAdapter?
                (adapter as BaseListAdapter<Any?>?)?.setItems(list)
            }
            12 -> { // open the details of the referral user
                val fragment = target as MyReferralFragment
                val referralUser = value as ReferralUser
                val detailFragment = ReferralUserDetailFragment()
                // The arguments are attached before the fragment is shown, since a fragment's
                // arguments have to be set before it is added.
                detailFragment.arguments = Bundle().apply {
                    putParcelable("OBJECT", referralUser)
                }
                // Using the child fragment manager ties the dialog to MyReferralFragment rather
                // than to its activity.
                ViewUtils.showDialogFragment(detailFragment, fragment.childFragmentManager)
            }
            13 -> { // publish the forced or the latest version, depending on the force update flag
                val viewModel = target as AppUpdateViewModel
                // The cover is pushed first and then read back from appVersionCover, not from
                // value, so the version chosen is whatever that holder reports after the push.
                viewModel.appVersionCover.onNext(value as AppVersionCover)
                // A forceUpdate that has no value yet counts as false, so the latest version is
                // used.
                val shouldForceUpdate = viewModel.forceUpdate.value ?: false
                var resultVer: String? = null
                if (shouldForceUpdate) {
                    resultVer = viewModel.appVersionCover.value?.getForceUpdateVer()
                } else {
                    resultVer = viewModel.appVersionCover.value?.getLatestVer()
                }
                // When the chosen version is null, updateVersion gets no item at all.
                resultVer?.let { viewModel.updateVersion.onNext(it) }
            }
            14 -> {
                val viewModel = target as BlogFragmentViewModel
                viewModel.loadData()
            }
            15 -> { // handle local events
                val viewModel = target as MainViewModel
                // The value has to be a Pair of an event id and an optional Intent, and ids other
                // than the three below are ignored.
                val (eventId, intent) = value as Pair<String, Intent?>
                when (eventId) {
                    "WALLET_BALANCE" -> {
                        // A missing intent or a missing "STRING" extra leaves the balance
                        // unchanged.
                        intent?.getStringExtra("STRING")?.let { viewModel.walletBalance.onNext(it) }
                    }
                    "AFFILIATE_SELECTED" -> viewModel.onAffiliateSelected()
                    "NAVIGATE_LOGIN" -> {
                        // The check keeps repeated login events from re-emitting LOGIN and
                        // reloading while that state is already current; for example, two
                        // NAVIGATE_LOGIN events in a row load data only once.
                        if (viewModel.navigation.value != NavigationState.LOGIN) {
                            viewModel.navigation.onNext(NavigationState.LOGIN)
                            viewModel.loadData()
                        }
                    }
                }
            }
            16 -> {
                val viewModel = target as PromotionViewModel
                viewModel.loadData()
            }
            17 -> { // open BetTwoActivity with the string
                val activity = target as OrderDetailActivity
                val data = value as String
                val intent = Intent(activity.activityContext(), BetTwoActivity::class.java).apply {
                    putExtra("STRING", data)
                }
                // The new screen starts before finish, so OrderDetailActivity leaves the back
                // stack and pressing Back in BetTwoActivity does not return to it.
                activity.startActivity(intent)
                activity.finish()
            }
            19 -> { // open the history detail bottom sheet
                val fragment = target as HistoryFragment
                val data = value as HistoryDetailBottomModel
                val bottomSheet = HistoryDetailBottomSheet()
                bottomSheet.arguments = Bundle().apply {
                    putParcelable("OBJECT", data)
                }
                // Shown through HistoryFragment's child fragment manager, with the model passed
                // under the "OBJECT" key, as in kind 12.
                ViewUtils.showDialogFragment(bottomSheet, fragment.childFragmentManager)
            }
            20 -> {
                val viewModel = target as AffiliateGroupViewModel
                // Without a stored currency, selectedCurrency keeps its previous item, but
                // loadData runs regardless.
                viewModel.sessionManager.getCurrency()?.let { viewModel.selectedCurrency.onNext(it) }
                viewModel.loadData()
            }
            21 -> {
                val viewModel = target as AddCommissionViewModel
                // The refresh flag is pushed before loadData, so it is already true when loading
                // starts; kind 22 pushes false in the same order, and kind 23 pushes true.
                viewModel.isRefresh.onNext(true)
                viewModel.loadData()
            }
            22 -> {
                val viewModel = target as MemberReportViewModel
                viewModel.isRefresh.onNext(false)
                viewModel.loadData()
            }
            23 -> {
                val viewModel = target as MyReferralUserViewModel
                viewModel.isRefresh.onNext(true)
                viewModel.loadData()
            }
            24 -> {
                val viewModel = target as ReferralUserDetailViewModel
                viewModel.referralUser.onNext(value as ReferralUser)
            }
            25 -> {
                val viewModel = target as SummaryReportViewModel
                // Clears the input by pushing an empty string, and the emitted value is not used.
                viewModel.inputText.onNext("")
            }
            26 -> { // open MainActivity and close this one
                val activity = target as RegisterActivity
                // Calling finish after startActivity removes the register screen, so Back from
                // MainActivity does not lead back to it.
                activity.startActivity(Intent(activity.activityContext(), MainActivity::class.java))
                activity.finish()
            }
            27 -> {
                val viewModel = target as HistoryMasterDataViewModel
                viewModel.masterData.onNext(value as HistoryMasterData)
            }
            28 -> {
                val viewModel = target as OrderDetailViewModel
                // Only signals a reload, and the emitted value is ignored.
                viewModel.reloadEvent.onNext(Unit)
            }
            else -> {
                // Reached by every kind not matched above; any CharSequence is accepted and turned
                // into a String before being pushed.
                val viewModel = target as TelcoGatewayViewModel
                viewModel.textInput.onNext((value as CharSequence).toString())
            }
        }
    }
}
