/*
 * Reacts to values emitted by many screens and view models through one RxJava consumer whose
 * branch is chosen by kind. target is cast to the screen, binding or view model that the kind
 * expects. The emitted value is cast only in branches that read it; the others treat each emission
 * as a plain trigger. Branches either update views directly, validate inputs and then start an API
 * call under a fresh tag with a loading state, or ask a view model to refetch. Each kind must be
 * paired with a matching target type, or the cast fails at the first emission.
 */
package app.callback

import android.content.Intent
import androidx.credentials.playservices.HiddenActivity
import app.callbacks.EditProfileViewModel
import app.account.EmailCheck
import app.account.ErrorHandler
import app.account.FailureHandler
import app.account.MobileCheck
import app.account.NameCheck
import app.callbacks.ProfileViewModel
import app.account.ReferralCheck
import app.account.ValidationHelper
import app.referral2.AddCommPlanViewModel
import app.referral2.AffiliateGroupViewModel
import app.referral2.MyReferralViewModel as CommPlanViewModel
import app.referral2.SummaryReportViewModel as MemberListViewModel
import app.referral2.AffiliateGroupViewModel2 as MemberViewModel
import app.affiliate.PlanNameCheck
import api.AffiliateApi
import api.ProfileApi
import app.ui3.BaseActivity
import app.ui3.TaskRunnable as BaseRunnable
import app.ui3.DisplayState
import app.base.TagUtils
import app.common.ResponseHandler
import app.databinding.AddNewMemberBinding
import app.databinding.AffiliateMemberBinding
import app.databinding.ChangeDisplayFontSizeBinding
import app.databinding.ProfileBinding
import app.databinding.ResetBinding
import model.AffiliateGroupType as SpinnerType
import app.gson.GsonProvider
import app.ui2.HistoryFragment
import app.viewmodel.ChangeLanguageViewModel
import app.language.SuccessCallback
import app.announcement.HomeFragment
import app.announcement.AnnouncementDialogFragment as MenuDialogFragment
import app.intentextras.SettingFragment
import app.network2.ApiClient as RetrofitClient
import app.referral.MyReferralFragment
import app.events.PaymentGatewayViewModel as AmountViewModel
import app.events.HistoryViewModel
import app.events.TransferViewModel as MobileViewModel
import app.events.HistoryViewModel as RecordViewModel
import app.util.DateUtils
import app.util.ValidationUtils
import app.util.ViewUtils
import app.memberreport.setEditTextText
import com.evneren.master4d.R
import com.evneren.master4d.base.DialogMessageModel
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.base.SpinnerModelListData
import com.evneren.master4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.master4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.master4d.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.server.body.AddCommPlanParam
import com.evneren.master4d.server.body.UpdateProfileParam
import com.evneren.master4d.server.response.GetAffiliateGroupData
import com.evneren.master4d.server.response.JsonGetVersion
import com.evneren.master4d.server.response.UserBank
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import app.callback.VisibilityHelper
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.functions.Consumer
import java.util.Calendar
import okhttp3.Call
import okhttp3.EventListener

/**
 * Shared callback selected by [kind]: observable events of several screens and view models,
 * Firebase task listeners, a failing Gson object constructor and an OkHttp event listener factory.
 */
@Suppress("UNCHECKED_CAST")
class EventCallback(
    private val target: Any,
    private val kind: Int,
) : Consumer<Any> {

    /**
     * Kinds 2 and 7, and any number without its own branch, reach the last branch, which treats
     * the value as a dialog message for a BaseActivity.
     */
    override fun accept(o: Any) {
        when (kind) {
            KIND_CHANGE_PASSWORD -> {
                val activity = target as ChangePasswordActivity
                // The emitted value is ignored. Each emission opens the main screen from the
                // change password activity.
                activity.startActivity(Intent(activity.activityContext, MainActivity::class.java))
            }
            KIND_PROFILE_BANK -> {
                val binding = target as ProfileBinding
                val list = o as ArrayList<UserBank?>
                // The title and divider show for a non-empty bank list and the no-bank placeholder
                // for an empty one. Only the first bank is shown, so later entries never reach the
                // view.
                VisibilityHelper.f(binding.bankTitle, !list.isEmpty())
                VisibilityHelper.f(binding.bankDivider, !list.isEmpty())
                binding.noBankLayout.visibility = ViewUtils.toVisibility(list.isEmpty())
                if (!list.isEmpty()) {
                    binding.bankNameTextView.setTextViewValue(list.firstOrNull()?.bankName)
                    binding.bankHolderNameTextView.setTextViewValue(list.firstOrNull()?.bankHolderName)
                    binding.bankAccNoTextView.setTextViewValue(list.firstOrNull()?.bankAccNo)
                }
            }
            KIND_EDIT_PROFILE -> {
                val viewModel = target as EditProfileViewModel
                val name = viewModel.name
                // Each press checks the values typed now, before the check below. Referral is
                // checked but is not one of the fields that must be valid.
                viewModel.subscribeFlowable(name.map(NameCheck.INSTANCE), ValueCallback(viewModel, 3))
                val email = viewModel.email
                viewModel.subscribeFlowable(email.map(EmailCheck.INSTANCE), InputCallback(viewModel, 2))
                val mobile = viewModel.mobile
                viewModel.subscribeFlowable(mobile.map(MobileCheck.INSTANCE), ChangeCallback(viewModel, 3))
                val referral = viewModel.referral
                viewModel.subscribeFlowable(referral.map(ReferralCheck.INSTANCE), UpdateCallback(viewModel, 2))
                val validations = listOf(viewModel.nameValidation, viewModel.emailValidation, viewModel.mobileValidation)
                // The update is sent only when name, email and mobile are all valid. Otherwise
                // nothing is sent and the loading state is left unchanged.
                if (ValidationUtils.isAllValid(validations)) {
                    val param = UpdateProfileParam()
                    param.name = name.value
                    // Gender is sent as its code, or as null when no gender is selected.
                    param.gender = viewModel.gender.value?.code
                    param.email = email.value
                    // Mobile number is sent with the currency's mobile code in front
                    param.mobile = viewModel.currency.value?.mobileCode + mobile.value
                    param.referral = referral.value
                    // The same fresh tag goes both to the client and to callApi, so the request
                    // and its handling share one tag.
                    val uniqueTag = TagUtils.newUniqueTag()
                    // The loading state is pushed before the request is built and sent.
                    viewModel.displayState.onNext(DisplayState.DISPLAY_LOADING)
                    viewModel.callApi(
                        RetrofitClient.create(ProfileApi::class.java, uniqueTag, 60L).updateProfile(param),
                        ResponseHandler(viewModel, 1),
                        ErrorHandler(viewModel, 0),
                        true,
                        uniqueTag,
                    )
                }
            }
            KIND_PROFILE_REFRESH -> {
                val viewModel = target as ProfileViewModel
                // Only the action half of the pair is read, and the intent is ignored. Actions
                // other than UPDATE_PROFILE and ADD_BANK do nothing.
                val (action, _) = o as Pair<String, Intent>
                if (action == "UPDATE_PROFILE" || action == "ADD_BANK") {
                    viewModel.fetchProfile()
                }
            }
            KIND_CHANGE_DISPLAY -> {
                val binding = target as ChangeDisplayFontSizeBinding
                // The pair is read as width, then height, and each float is truncated toward zero,
                // so (120.7f, 48.2f) gives a 120 by 48 preview.
                val (width, height) = o as Pair<Float, Float>
                val view = binding.previewView
                val layoutParams = view.layoutParams
                layoutParams.width = width.toInt()
                layoutParams.height = height.toInt()
                // Assigning layoutParams back to the view is what makes it lay out again. Changing
                // the object's fields alone would not.
                view.layoutParams = layoutParams
            }
            KIND_MAIN_DIALOG -> {
                val activity = target as MainActivity
                val dialog = MenuDialogFragment()
                // A new dialog fragment is created on every emission, and the emitted value is not
                // read.
                ViewUtils.showDialog(dialog, activity.supportFragmentManager)
            }
            KIND_NEW_MEMBER -> {
                val binding = target as AddNewMemberBinding
                val data = o as GetAffiliateGroupData
                // The chosen group's name fills the affiliate group field. Kind 13 does the same
                // for a different binding.
                binding.affiliateGroupEditText.setEditTextText(data.name)
            }
            KIND_HOME -> {
                val fragment = target as HomeFragment
                val list = o as ArrayList<Any?>
                // If the fragment's adapter is not set yet, the emitted list is dropped.
                fragment.adapter.value?.replaceDataSet(list)
            }
            KIND_SETTING -> {
                val fragment = target as SettingFragment
                fragment.startActivity(Intent(fragment.requireContext(), ChangeLanguageActivity::class.java))
            }
            KIND_AFFILIATE_MEMBER -> {
                val binding = target as AffiliateMemberBinding
                val data = o as GetAffiliateGroupData
                binding.affiliateGroupEditText.setEditTextText(data.name)
            }
            KIND_RESET -> {
                val binding = target as ResetBinding
                // Both inputs are cleared whatever value was emitted.
                binding.formBinding.emailInput.setText("")
                binding.formBinding.phoneInput.setText("")
            }
            KIND_CHANGE_LANGUAGE -> {
                val viewModel = target as ChangeLanguageViewModel
                // Nothing is pushed when the master data or its language list is missing, so
                // subscribers keep the last list they received.
                val cover = viewModel.sessionManager.getMasterData()
                if (cover != null) {
                    val language = cover.language
                    if (language != null) {
                        viewModel.languageList.onNext(language)
                    }
                }
            }
            KIND_REFERRAL_LINK -> {
                val fragment = target as MyReferralFragment
                val link = o as String
                // An empty link shows a toast instead of copying. A non-empty link is copied under
                // an empty clipboard label.
                if (link.length > 0) {
                    fragment.copyText("", link)
                } else {
                    fragment.showToast(fragment.getString(R.string.referral_link_is_empty))
                }
            }
            KIND_HISTORY -> {
                val fragment = target as HistoryFragment
                val flag = o as Boolean
                val adapter = fragment.historyFilter.value
                if (adapter != null) {
                    // The flag is stored only when the filter object exists; a null filter drops
                    // the value.
                    adapter.filterType = flag
                }
            }
            KIND_ADD_COMM_PLAN -> {
                val viewModel = target as AddCommPlanViewModel
                val planName = viewModel.planName
                // This follows the edit profile pattern: the plan name check is subscribed on each
                // emission before the validity test below.
                viewModel.observe(planName.map(PlanNameCheck.INSTANCE), ResultCallback(viewModel, 21))
                if (ValidationUtils.isAllValid(listOf(viewModel.planNameValidation))) {
                    val list = ArrayList<Any?>()
                    val rates = viewModel.sideCommRates.value
                    if (rates != null) {
                        // Each rate's side commission plan is collected in order. A null rate or
                        // plan becomes a JSON null in the array, and a missing rate list gives
                        // "[]".
                        for (rate in rates) {
                            list.add(rate?.sideCommPlan)
                        }
                    }
                    // The plan list travels as one JSON array string next to the plan name, not as
                    // a nested object.
                    val param = AddCommPlanParam(GsonProvider.getGson().toJsonTree(list).toString(), planName.value)
                    val uniqueTag = TagUtils.newUniqueTag()
                    viewModel.displayState.onNext(DisplayState.DISPLAY_LOADING)
                    viewModel.callApi(
                        RetrofitClient.create(AffiliateApi::class.java, uniqueTag, 60L).addCommPlan(param),
                        SuccessCallback(viewModel, 1),
                        FailureHandler(viewModel, 2),
                        true,
                        uniqueTag,
                    )
                }
            }
            KIND_AFFILIATE_GROUP -> {
                val viewModel = target as AffiliateGroupViewModel
                val list = ArrayList<SpinnerModelListData>()
                val groups = viewModel.affiliateGroups.value
                // A null group list is treated as empty, so a spinner with no items is still
                // pushed. A null group gives an item with a null name.
                for (data in groups ?: ArrayList<GetAffiliateGroupData?>()) {
                    list.add(SpinnerModelListData(data?.name))
                }
                viewModel.spinnerModel.onNext(
                    SpinnerModel(R.string.affiliate_group, SpinnerType.AFFILIATE_GROUP, list)
                )
            }
            KIND_AFFILIATE_GROUP_VALIDATION -> {
                val viewModel = target as MemberViewModel
                val isValid = o as Boolean
                // A false flag marks the affiliate group field as required on its validation
                // subject.
                ValidationHelper.validate(
                    R.string.affiliate_group_is_required, isValid, null, 2,
                    viewModel.affiliateGroupValidation,
                )
            }
            KIND_MEMBER_LIST -> {
                val viewModel = target as MemberListViewModel
                // The refresh flag is set to true before fetchData is called, so observers see the
                // refresh start first.
                viewModel.isRefresh.onNext(true)
                viewModel.fetchData()
            }
            KIND_COMM_PLAN -> {
                val viewModel = target as CommPlanViewModel
                val cover = viewModel.commPlanCover.value
                // A click is forwarded only once a commission plan cover has been loaded; before
                // that, the emission is ignored.
                if (cover != null) {
                    viewModel.commPlanClick.onNext(cover)
                }
            }
            KIND_SPLASH -> {
                val activity = target as SplashScreenActivity
                val version = o as JsonGetVersion
                val data = version.data
                // A version response without data is ignored.
                if (data != null) {
                    activity.handleAppVersion(data)
                }
            }
            KIND_RECORD -> {
                val viewModel = target as RecordViewModel
                // Each emission refetches the records, and the value is not read.
                viewModel.fetchData()
            }
            KIND_HISTORY_DATE -> {
                val viewModel = target as HistoryViewModel
                val endDate = viewModel.endDate
                val startDate = viewModel.startDate
                // Order and hit history cover today only, the rest the last 30 days
                if (viewModel.historyType.value != "order" && viewModel.historyType.value != "hit") {
                    // Start is 30 days before now and end is today, both as yyyy-MM-dd. On 31
                    // March, start is 1 March.
                    val today = DateUtils.format(Calendar.getInstance().time, "yyyy-MM-dd")
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_YEAR, -30)
                    startDate.onNext(DateUtils.format(calendar.time, "yyyy-MM-dd"))
                    endDate.onNext(today)
                } else {
                    // Here the time is passed as whole seconds since the epoch rather than as a
                    // Date, and start and end get the same day.
                    val seconds = System.currentTimeMillis() / 1000
                    startDate.onNext(DateUtils.format(seconds, "yyyy-MM-dd"))
                    endDate.onNext(DateUtils.format(seconds, "yyyy-MM-dd"))
                }
                // The fetch is called only after both dates have been pushed.
                viewModel.fetchHistory()
            }
            KIND_AMOUNT_VALIDATION -> {
                val viewModel = target as AmountViewModel
                val amountValidation = viewModel.amountValidation
                val isValid = o as Boolean
                // A true flag means an amount is present. It is then parsed as a number and must
                // be above zero, so "0" or "-5" shows the greater-than-zero message and the return
                // skips the required check.
                if (isValid) {
                    val amount = viewModel.amount.value
                    val value: Double? = if (amount != null) amount.toDouble() else null
                    if (value!! <= 0.0) {
                        ValidationHelper.validate(R.string.amount_must_greater_than_zero, false, null, 2, amountValidation)
                        return
                    }
                }
                // This is reached when the flag is false or the amount is positive. The flag alone
                // decides whether the required message shows.
                ValidationHelper.validate(R.string.amount_is_required, isValid, null, 2, amountValidation)
            }
            KIND_MOBILE_VALIDATION -> {
                val viewModel = target as MobileViewModel
                val isValid = o as Boolean
                // A false flag marks the phone number as required on the mobile validation
                // subject.
                ValidationHelper.validate(R.string.phone_number_is_required, isValid, null, 2, viewModel.mobileValidation)
            }
            else -> {
                val activity = target as BaseActivity
                val model = o as DialogMessageModel
                // The dialog message is posted to the activity's UI thread, because the emission
                // may arrive on another thread.
                activity.runOnUiThread(BaseRunnable(0, activity, model))
            }
        }
    }

    /**
     * Numbers 8, 9 and 15 have no constant. Like 2 and 7, which have constants but no branch, they
     * go to the dialog message branch.
     */
    companion object {
        private const val KIND_CHANGE_PASSWORD = 0
        private const val KIND_PROFILE_BANK = 1
        private const val KIND_HIDDEN_ACTIVITY = 2
        private const val KIND_EDIT_PROFILE = 3
        private const val KIND_PROFILE_REFRESH = 4
        private const val KIND_CHANGE_DISPLAY = 5
        private const val KIND_MAIN_DIALOG = 6
        private const val KIND_PROXIED_NOTIFICATION = 7
        private const val KIND_NEW_MEMBER = 10
        private const val KIND_HOME = 11
        private const val KIND_SETTING = 12
        private const val KIND_AFFILIATE_MEMBER = 13
        private const val KIND_RESET = 14
        private const val KIND_CHANGE_LANGUAGE = 16
        private const val KIND_REFERRAL_LINK = 17
        private const val KIND_HISTORY = 18
        private const val KIND_ADD_COMM_PLAN = 19
        private const val KIND_AFFILIATE_GROUP = 20
        private const val KIND_AFFILIATE_GROUP_VALIDATION = 21
        private const val KIND_MEMBER_LIST = 22
        private const val KIND_COMM_PLAN = 23
        private const val KIND_SPLASH = 24
        private const val KIND_RECORD = 25
        private const val KIND_HISTORY_DATE = 26
        private const val KIND_AMOUNT_VALIDATION = 27
        private const val KIND_MOBILE_VALIDATION = 28
    }
}

// The names the branches above give to the members they use.

/** Kind 17: the referral link is copied under the fragment's clipboard label. */
private fun MyReferralFragment.copyText(label: String, text: String) = copyToClipboard(label, text)
