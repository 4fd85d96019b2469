/*
 * Routes callbacks from RxJava, Google Play services tasks and Gson to one handler picked by the
 * integer selector. The `selector` passed to the constructor is fixed for the object's lifetime,
 * so each instance is bound to one target and one action. Only `accept` reads the selector.
 * `onSuccess`, `onComplete` and `construct` each treat `target` as a function, a scheduled future
 * or a message string. The private handlers open screens and dialogs, refill list adapters, push
 * values into subjects on view models, or start loads on them.
 */
package app.callback

import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.FileProvider
import com.evneren.master4d.R
import com.evneren.master4d.base.SpinnerOutputModel
import com.evneren.master4d.module.account.ui.activity.EditProfileActivity
import com.evneren.master4d.module.account.ui.activity.ProfileActivity
import com.evneren.master4d.module.affiliate.ui.activity.AddCommissionPlanActivity
import com.evneren.master4d.module.authenticate.ui.activity.CurrencyActivity
import com.evneren.master4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.master4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.master4d.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.master4d.module.main.ui.activity.ContactUsActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.server.response.BonusCommission
import com.evneren.master4d.server.response.ContactUs
import com.evneren.master4d.server.response.GetCommPlanCover
import com.evneren.master4d.server.response.User
import com.evneren.master4d.server.response.Article
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import app.viewmodel.SettingViewModel
import app.viewmodel.BlogFragmentViewModel
import app.viewmodel.ContactUsViewModel
import app.viewmodel.WhatsappContactFilter
import app.callbacks.ProfileViewModel
import app.callbacks.ValidationHelper
import app.intentextras.AppUpdateDialog
import app.intentextras.SettingFragment
import app.memberreport.BonusCommissionDetailFragment
import app.memberreport.BonusCommissionFragment
import app.memberreport.AffiliateGroupDialogFragment
import app.memberreport.MyReferralFragment
import app.referral.AffiliateSelectionDialog
import app.referral.MyReferralFragment as ReferralMyReferralFragment
import app.navigation.ParcelableExtras
import app.util.ViewUtils
import app.ui3.BaseListAdapter
import app.ui2.BankTransferFragment
import app.ui2.TelcoGatewayFragment
import app.referral2.AddCommPlanViewModel
import app.referral2.AffiliateGroupViewModel
import app.referral2.AddCommissionViewModel
import app.referral2.MemberReportViewModel
import app.referral2.MyReferralUserViewModel
import app.referral2.MyReferralViewModel
import app.events.DepositViewModel
import app.databinding.SpinnerFormBinding2
import app.databinding.PagerContentBinding
import app.databinding.ActivityPromptHandler
import model.AffiliateGroupType
import java.io.File
import java.util.concurrent.ScheduledFuture
import kotlin.reflect.KClass

/** Dispatches callbacks to [target], choosing the action by [selector]. */
class CallbackDispatcher4(val target: Any, val selector: Int) :
    io.reactivex.rxjava3.functions.Consumer<Any>, OnSuccessListener<Any?>, OnCompleteListener<Any?>,
    com.google.gson.internal.ObjectConstructor<Any?> {

    /**
     * The selector picks a handler, and both `target` and `value` are cast to that handler's
     * types. A mismatched pair throws ClassCastException. Cases that take Unit need `value` to be
     * the Unit object itself.
     */
    override fun accept(value: Any) {
        when (selector) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                accept0(target as ProfileActivity, value as User)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                accept2(target as ProfileViewModel, value as Unit)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                accept3(target as ChangeLanguageActivity, value as ArrayList<*>)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                accept4(target as MainActivity, value as Unit)
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                accept7(target as AppUpdateDialog, value as File)
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                accept8(target as SettingFragment, value as Unit)
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                accept9(target as BonusCommissionFragment, value as BonusCommission)
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                accept10(target as AffiliateGroupDialogFragment, value as Unit)
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                accept11(target as MyReferralFragment, value as ArrayList<*>)
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                accept12(target as ActivityPromptHandler, value as Unit)
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                accept13(target as BlogFragmentViewModel, value as ArrayList<*>)
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                accept14(target as ContactUsViewModel, value as Unit)
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                accept15(target as SettingViewModel, value as Unit)
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                accept16(target as SpinnerFormBinding2, value as String)
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                accept17(target as ReferralMyReferralFragment, value as GetCommPlanCover)
            }
            18 -> {
                @Suppress("UNCHECKED_CAST")
                accept18(target as BankTransferFragment, value as ArrayList<*>)
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                accept19(target as PagerContentBinding, value as Unit)
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                accept20(target as TelcoGatewayFragment, value as ArrayList<*>)
            }
            21 -> {
                @Suppress("UNCHECKED_CAST")
                accept21(target as AddCommPlanViewModel, value as Boolean)
            }
            22 -> {
                @Suppress("UNCHECKED_CAST")
                accept22(target as AffiliateGroupViewModel, value as Pair<*, *>)
            }
            23 -> {
                @Suppress("UNCHECKED_CAST")
                accept23(target as AddCommissionViewModel, value as Unit)
            }
            24 -> {
                @Suppress("UNCHECKED_CAST")
                accept24(target as MemberReportViewModel, value as Unit)
            }
            25 -> {
                @Suppress("UNCHECKED_CAST")
                accept25(target as MyReferralUserViewModel, value as Unit)
            }
            26 -> {
                @Suppress("UNCHECKED_CAST")
                accept26(target as MyReferralViewModel, value as Pair<*, *>)
            }
            27 -> {
                @Suppress("UNCHECKED_CAST")
                accept27(target as CurrencyActivity, value as Unit)
            }
            28 -> {
                @Suppress("UNCHECKED_CAST")
                accept28(target as SplashScreenActivity, value as Unit)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                accept29(target as DepositViewModel, value as Unit)
            }
        }
    }

    /**
     * `target` must be a one-argument function. The task result is passed straight to it, and
     * whatever the function returns is discarded.
     */
    override fun onSuccess(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(value)
    }

    /**
     * The task argument is never read, so the future is cancelled whether the task succeeded,
     * failed or was cancelled. Passing false lets a run already in progress finish without being
     * interrupted.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Gson calls `construct` when it needs a new instance. This constructor never builds one and
     * instead fails with `target`, taken as a String, as the message.
     */
    override fun construct(): Any? {
        throw com.google.gson.JsonIOException((target as String))
    }

    private fun accept0(activity: ProfileActivity, it: User) {
        // Passes the user under the "OBJECT" extra key, so EditProfileActivity must read that same
        // key. Extras must be Serializable or Parcelable.
        val intent = Intent(activity.getActivityContext(), EditProfileActivity::class.java)
        intent.putExtra("OBJECT", it)
        activity.startActivity(intent)
    }

    private fun accept2(viewModel: ProfileViewModel, it: Unit) {
        // Ignores the Unit value and just asks the view model to fetch the profile again.
        viewModel.getProfile()
    }

    @Suppress("UNCHECKED_CAST")
    private fun accept3(activity: ChangeLanguageActivity, it: ArrayList<*>) {
        // Reads the current adapter from the activity's holder. If no adapter is there yet, the
        // new items are dropped and nothing is retried.
        val adapter = activity.languageAdapter.value as BaseListAdapter<Any?>?
        adapter?.replaceItems(it as ArrayList<Any?>)
    }

    private fun accept4(activity: MainActivity, it: Unit) {
        // A new dialog instance is made on each call, so repeated events can stack dialogs unless
        // `ViewUtils.show` prevents it.
        val dialog = AffiliateSelectionDialog()
        val supportFragmentManager = activity.supportFragmentManager
        ViewUtils.show(dialog, supportFragmentManager)
    }

    private fun accept7(fragment: AppUpdateDialog, it: File) {
        // The content URI lets another app read the downloaded file without file-path access.
        // `getUriForFile` throws IllegalArgumentException if the file lies outside the paths
        // configured for that provider authority.
        val uri: Uri = FileProvider.getUriForFile(fragment.requireContext(), "com.evneren.master4d.fileprovider", it)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // Without this read grant, the app receiving ACTION_VIEW could not open the content
            // URI. The APK MIME type above is what routes the intent to a package installer.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        fragment.startActivity(intent)
    }

    private fun accept8(fragment: SettingFragment, it: Unit) {
        // Uses the fragment's context, so this needs the fragment to be attached. `requireContext`
        // throws IllegalStateException otherwise.
        fragment.startActivity(Intent(fragment.requireContext(), ContactUsActivity::class.java))
    }

    private fun accept9(fragment: BonusCommissionFragment, it: BonusCommission) {
        val detailFragment = BonusCommissionDetailFragment()
        val bundle = Bundle()
        // The detail fragment gets the commission from its arguments under the "OBJECT" key.
        // Arguments set before it is shown are kept across recreation.
        bundle.putParcelable("OBJECT", it)
        detailFragment.arguments = bundle
        val childFragmentManager = fragment.childFragmentManager
        // Shows the dialog through the child fragment manager, which ties its lifetime to this
        // fragment rather than the activity.
        ViewUtils.show(detailFragment, childFragmentManager)
    }

    private fun accept10(fragment: AffiliateGroupDialogFragment, it: Unit) {
        // Unlike plain `dismiss`, this does not throw when called after the host has saved its
        // state.
        fragment.dismissAllowingStateLoss()
    }

    @Suppress("UNCHECKED_CAST")
    private fun accept11(fragment: MyReferralFragment, it: ArrayList<*>) {
        val adapter = fragment.adapter.value as BaseListAdapter<Any?>?
        adapter?.replaceItems(it as ArrayList<Any?>)
    }

    private fun accept12(handler: ActivityPromptHandler, it: Unit) {
        // Only shows the prompt view. Nothing in this class hides it again.
        handler.binding.promptView.visibility = View.VISIBLE
    }

    private fun accept13(viewModel: BlogFragmentViewModel, it: ArrayList<*>) {
        // The list is cast unchecked to Article elements, so a wrong element type shows up only
        // later, where the subject's subscribers read the items.
        viewModel.articles.onNext(it as ArrayList<Article>)
    }

    private fun accept14(viewModel: ContactUsViewModel, it: Unit) {
        // If the stored CMS cover or its contactUs list is null, nothing is emitted. Subscribers
        // then keep their previous list.
        val cover = viewModel.sessionManager.getCmsDataCover()
        if (cover != null) {
            val contactUsList = cover.contactUs
            if (contactUsList != null) {
                val whatsappContactList = ArrayList<ContactUs>()
                // Copies into a fresh list without null entries, so the removal below never
                // changes the cover's own list.
                whatsappContactList.addAll(contactUsList.filterNotNull())
                // Removes every entry for which the filter's `invoke` returns true. The remaining
                // entries are emitted, even if that leaves an empty list.
                whatsappContactList.removeIf(WhatsappContactFilter()::invoke)
                viewModel.contactUsList.onNext(whatsappContactList)
            }
        }
    }

    private fun accept15(viewModel: SettingViewModel, it: Unit) {
        // Turns the incoming Unit into a success signal on the view model's own subject.
        viewModel.successEvent.onNext(Unit)
    }

    private fun accept16(binding: SpinnerFormBinding2, it: String) {
        // Passes whether the text is empty. For example, "" sends true and "abc" sends false, and
        // the result of `parseVisible` becomes the second spinner's visibility.
        binding.secondSpinner.visibility = ViewUtils.parseVisible(it.length == 0)
    }

    private fun accept17(fragment: ReferralMyReferralFragment, it: GetCommPlanCover) {
        // Hands the plan cover to the next screen under the "OBJECT" extra key, the same key used
        // by the other screen launches here.
        val intent = Intent(fragment.requireContext(), AddCommissionPlanActivity::class.java)
        intent.putExtra("OBJECT", it)
        fragment.startActivity(intent)
    }

    @Suppress("UNCHECKED_CAST")
    private fun accept18(fragment: BankTransferFragment, it: ArrayList<*>) {
        // Same pattern as the other adapter refills: the list is swapped only if the subject
        // currently holds an adapter.
        val adapter = fragment.bankListSubject.value as BaseListAdapter<Any?>?
        adapter?.replaceItems(it as ArrayList<Any?>)
    }

    private fun accept19(binding: PagerContentBinding, it: Unit) {
        // Shows the first page's content view. This handler never hides it.
        binding.firstPage.contentView.visibility = View.VISIBLE
    }

    @Suppress("UNCHECKED_CAST")
    private fun accept20(fragment: TelcoGatewayFragment, it: ArrayList<*>) {
        // The adapter comes from the fragment's source. A null value leaves the list unchanged.
        val adapter = fragment.adapterSource.value as BaseListAdapter<Any?>?
        adapter?.replaceItems(it as ArrayList<Any?>)
    }

    private fun accept21(viewModel: AddCommPlanViewModel, it: Boolean) {
        // Forwards the boolean, the plan-name-required message and the view model's validation
        // target to the shared helper. The meaning of null and 2 depends on the helper.
        ValidationHelper.validate(R.string.plan_name_is_required, it, null, 2, viewModel.planNameValidation)
    }

    @Suppress("DEPRECATION")
    private fun accept22(viewModel: AffiliateGroupViewModel, it: Pair<*, *>) {
        // The pair carries a result key and an optional Intent. Keys other than
        // "SPINNER_SELECTION" are ignored here.
        val key = it.first as String?
        val intent = it.second as Intent?
        if (key == "SPINNER_SELECTION") {
            // A null Intent yields no model, so no group is selected.
            val resultModel: SpinnerOutputModel? = if (intent != null) {
                val modelClass: KClass<*> = SpinnerOutputModel::class
                val extra: Any? = if (modelClass == String::class) {
                    intent.getStringExtra("OBJECT")
                } else if (modelClass == Int::class) {
                    intent.getIntExtra("OBJECT", 0)
                } else if (modelClass == Double::class) {
                    intent.getDoubleExtra("OBJECT", 0.0)
                } else if (modelClass == Boolean::class) {
                    intent.getBooleanExtra("OBJECT", false)
                } else if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                    // From API 33 the extra is read through ParcelableExtras. Older versions use
                    // the deprecated untyped `getParcelableExtra`, which is why DEPRECATION is
                    // suppressed.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ParcelableExtras.getSpinnerModelExtra(intent)
                    } else {
                        intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                    }
                } else {
                    null
                }
                extra as? SpinnerOutputModel
            } else {
                null
            }
            // Only selections from the affiliate-group dropdown are handled. A result from another
            // dropdown sharing this key is ignored.
            if (resultModel != null && resultModel.dropDownType == AffiliateGroupType.AFFILIATE_GROUP) {
                val list = viewModel.affiliateGroupList.value
                if (list != null) {
                    // `positionSelected` indexes the view model's current group list. A null list
                    // or null entry emits nothing.
                    val data = list[resultModel.positionSelected]
                    if (data != null) {
                        viewModel.selectedAffiliateGroup.onNext(data)
                    }
                }
            }
        }
    }

    private fun accept23(viewModel: AddCommissionViewModel, it: Unit) {
        // Both inputs are checked on every call, so an empty first and an empty second input can
        // raise both errors at once.
        var isFirstValid = true
        val firstValue = viewModel.firstInput.value
        if (firstValue.isNullOrEmpty()) {
            viewModel.firstInputError.onNext(Unit)
            isFirstValid = false
        }
        // Example: first "5" and second "" emits `secondInputError` and leaves `isValid` false.
        // First "" and second "5" emits `firstInputError`, and `isValid` copies false.
        var isValid = false
        val secondValue = viewModel.secondInput.value
        if (!secondValue.isNullOrEmpty()) {
            isValid = isFirstValid
        } else {
            viewModel.secondInputError.onNext(Unit)
        }
        // Submits only when both inputs are non-empty. The loading flag is set before the request
        // starts.
        if (isValid) {
            viewModel.firstLoad.onNext(true)
            viewModel.submitCommission()
        }
    }

    private fun accept24(viewModel: MemberReportViewModel, it: Unit) {
        // Sets the loading flag first so observers see the loading state before the report request
        // begins.
        viewModel.firstLoad.onNext(true)
        viewModel.loadMemberReport()
    }

    private fun accept25(viewModel: MyReferralUserViewModel, it: Unit) {
        // Same order as the member report: flag first, then the referral user load.
        viewModel.firstLoad.onNext(true)
        viewModel.loadReferralUsers()
    }

    @Suppress("DEPRECATION")
    private fun accept26(viewModel: MyReferralViewModel, it: Pair<*, *>) {
        val key = it.first as String?
        val intent = it.second as Intent?
        if (key == "SPINNER_SELECTION") {
            // Reads the selection the same way as the affiliate-group handler: key "OBJECT", with
            // the API-33 split.
            val resultModel: SpinnerOutputModel? = if (intent != null) {
                val modelClass: KClass<*> = SpinnerOutputModel::class
                val extra: Any? = if (modelClass == String::class) {
                    intent.getStringExtra("OBJECT")
                } else if (modelClass == Int::class) {
                    intent.getIntExtra("OBJECT", 0)
                } else if (modelClass == Double::class) {
                    intent.getDoubleExtra("OBJECT", 0.0)
                } else if (modelClass == Boolean::class) {
                    intent.getBooleanExtra("OBJECT", false)
                } else if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        ParcelableExtras.getSpinnerModelExtra(intent)
                    } else {
                        intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                    }
                } else {
                    null
                }
                extra as? SpinnerOutputModel
            } else {
                null
            }
            // Reacts only to the commission-plan dropdown. The index is looked up in the affiliate
            // groups of the current plan cover, not in a separate list.
            if (resultModel != null && resultModel.dropDownType == AffiliateGroupType.COMM_PLAN) {
                val cover = viewModel.commPlanCover.value
                if (cover != null) {
                    val affiliateGroupDatas = cover.affiliateGroupDatas
                    if (affiliateGroupDatas != null) {
                        val data = affiliateGroupDatas[resultModel.positionSelected]
                        if (data != null) {
                            viewModel.affiliateGroup.onNext(data)
                        }
                    }
                }
            }
        } else if (key == "REFRESH_REFERRAL") {
            // A refresh request reloads the whole plan cover. Other keys fall through and do
            // nothing.
            viewModel.loadCommPlanCover()
        }
    }

    private fun accept27(activity: CurrencyActivity, it: Unit) {
        val intent = Intent(activity.getActivityContext(), CustomSplashScreenActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes the existing activities in the task. The splash screen
        // becomes its root, so Back cannot return to the currency screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }

    private fun accept28(activity: SplashScreenActivity, it: Unit) {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        // The runtime notification permission exists only from API 33. Older versions skip
        // straight to emitting `closeSubject`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Returns without emitting `closeSubject`. The user's answer arrives in the
                // activity's permission-result callback with request code 1.
                ActivityCompat.requestPermissions(activity, arrayOf(permission), 1)
                return
            }
        }
        // Reached when the permission is already granted or not needed at runtime.
        activity.closeSubject.onNext(Unit)
    }

    private fun accept29(viewModel: DepositViewModel, it: Unit) {
        // Ignores the value and starts loading the deposit data.
        viewModel.loadDepositData()
    }
}
