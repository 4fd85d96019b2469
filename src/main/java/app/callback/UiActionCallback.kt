/*
 * Passes one value from an RxJava stream to one of many screens, view models or view bindings,
 * chosen by kind. Each branch casts target, and usually value, to the type it needs, so target and
 * kind must be paired correctly when the callback is built. Branches open screens with intents,
 * push events into subjects, resize or fill views, or start loads. Kind 18 is the largest: it
 * wires field validators, stops if any check fails, then builds and sends an add-member request.
 * Kinds without a branch, such as 1 and 6, fall to else, which treats value as a nullable
 * notification title for a BaseActivity.
 */
package app.callback

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.credentials.playservices.HiddenActivity
import com.evneren.master4d.R
import com.evneren.master4d.base.BaseWebViewActivity
import com.evneren.master4d.base.BaseWebViewModel
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.base.SpinnerModelListData
import com.evneren.master4d.common.model.CommonDialogModel
import com.evneren.master4d.module.account.ui.activity.ProfileActivity
import com.evneren.master4d.module.authenticate.ui.activity.CurrencyActivity
import com.evneren.master4d.module.authenticate.ui.activity.SplashScreenActivity
import com.evneren.master4d.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.master4d.module.wallet.ui.activity.TransferActivity
import com.evneren.master4d.server.body.AddAffiliateMemberParam
import com.google.android.gms.tasks.OnFailureListener
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import app.viewmodel.SettingViewModel
import app.viewmodel.BlogFragmentViewModel
import app.viewmodel.ChangeLanguageViewModel
import app.viewmodel.ResponseDispatcher
import app.intentextras.LiveChatFragment
import app.intentextras.SettingFragment
import app.databinding.ActivityPromptHandler
import app.databinding.ComplexFormBinding
import app.databinding.HomeContentBinding
import app.databinding.SplashScreenBinding
import app.callbacks.EditProfileViewModel
import app.callbacks.ProfileViewModel
import app.callbacks.DispatchCallback
import app.callbacks.ValidationHelper
import app.referral.MyReferralFragment
import app.referral2.AddCommPlanViewModel
import app.referral2.AffiliateGroupViewModel
import app.referral2.AddCommissionViewModel
import app.referral2.GroupValidator
import app.referral2.MemberReportViewModel
import app.referral2.MobileValidator
import app.referral2.MyReferralViewModel
import app.referral2.NameValidator
import app.referral2.SummaryReportViewModel
import app.referral2.TypeSelector
import app.events.DepositViewModel
import app.events.HistoryViewModel
import app.events.TransferViewModel
import app.ui3.BaseActivity
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.network2.ApiClient
import api.AffiliateApi
import app.util.ValidationUtils
import app.util.ViewUtils
import app.dialog.DialogListener
import model.AffiliateGroupType
import model.HistoryOrderType
import io.reactivex.rxjava3.functions.Consumer
import java.util.ArrayList
import kotlin.Pair

/**
 * Shared UI callback that forwards each event to [target]; [kind] selects the handling branch.
 */
class UiActionCallback(
    val target: Any,
    val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            // Kind 0: value is a String that is copied to the clipboard, with an empty string as
            // the first argument.
            0 -> {
                val activity = target as ProfileActivity
                val currentMillis = value as String
                val defaultTag = ProfileActivity.DEFAULT_FLAG
                activity.copyToClipboard("", currentMillis)
            }
            // Kind 2: builds gender spinner options from the view model's gender list; a null list
            // counts as empty, so the spinner still opens, just with no options.
            2 -> {
                val viewModel = target as EditProfileViewModel
                val labels = viewModel.genderList.value
                val labelsList = labels ?: arrayListOf()
                val labelStrings = ArrayList<SpinnerModelListData>()
                for (label in labelsList) {
                    // A null entry still yields an option, with a null labelId.
                    labelStrings.add(SpinnerModelListData(labelId = label?.labelId))
                }
                viewModel.spinnerSelection.onNext(SpinnerModel(R.string.gender, AffiliateGroupType.GENDER, labelStrings))
            }
            // Kind 3: value is ignored; the event only triggers a profile fetch.
            3 -> {
                val viewModel = target as ProfileViewModel
                viewModel.fetchProfile()
            }
            // Kind 4: value must be a Pair of Numbers (width, height). Each is converted to Float
            // and then truncated to Int, so (120.7, 80) gives a 120 by 80 layout.
            4 -> {
                val binding = target as ComplexFormBinding
                val dimens = value as Pair<*, *>
                val defaultValue = ChangeDisplayFontSizeActivity.DEFAULT_INDEX
                val width = (dimens.first as Number).toFloat()
                val height = (dimens.second as Number).toFloat()
                val photoView = binding.photo
                val params = photoView.layoutParams
                params.width = width.toInt()
                params.height = height.toInt()
                // Assigning layoutParams back makes the view request a new layout; changing the
                // fields of the params object alone would not.
                photoView.layoutParams = params
            }
            // Kind 5: value is a URL opened with ACTION_VIEW; if no installed app can handle it,
            // startActivity throws ActivityNotFoundException.
            5 -> {
                val activity = target as MainActivity
                val currentMillis = value as String
                val defaultVal = MainActivity.DEFAULT_VALUE
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(currentMillis)))
            }
            // Kind 7: the same URL opening as kind 5, but launched from a fragment.
            7 -> {
                val fragment = target as LiveChatFragment
                val currentMillis = value as String
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(currentMillis)))
            }
            // Kind 8: the model's url and titleId travel as the URL and TITLE_ID extras to
            // BaseWebViewActivity; requireContext throws if the fragment is not attached.
            8 -> {
                val fragment = target as SettingFragment
                val currentMillis = value as BaseWebViewModel
                val intent = Intent(fragment.requireContext(), BaseWebViewActivity::class.java)
                intent.putExtra("URL", currentMillis.url)
                intent.putExtra("TITLE_ID", currentMillis.titleId)
                fragment.startActivity(intent)
            }
            9 -> {
                val handler = target as ActivityPromptHandler
                // 0 is View.VISIBLE, so this event shows the header's action view; value is
                // ignored.
                handler.headerLayout.actionView.setVisibility(0)
            }
            10 -> {
                val viewModel = target as BlogFragmentViewModel
                val currentMillis = value as String
                // Kind 10: each emitted string becomes the blog's current search text.
                viewModel.searchText.onNext(currentMillis)
            }
            11 -> {
                val viewModel = target as ChangeLanguageViewModel
                // Kind 11: value is an index into the language list.
                val currentVal = value as Int
                val session = viewModel.sessionManager
                val languagesList = viewModel.languages.value
                // A null list, or an entry with no id, falls back to "en".
                val code = languagesList?.get(currentVal)?.id ?: "en"
                session.sharedPreference.save(code, "LANGUAGE")
                // The event is sent only after the code is saved, so anything reacting to it reads
                // the new language.
                viewModel.languageChangedEvent.onNext(Unit)
            }
            12 -> {
                val viewModel = target as SettingViewModel
                // Kind 12: value is ignored; the event only signals a save.
                viewModel.saveEvent.onNext(Unit)
            }
            13 -> {
                val activity = target as OrderDetailActivity
                val requestCode = OrderDetailActivity.DEFAULT_ID
                // Kind 13: on Android 12 (API S) and above, BLUETOOTH_CONNECT must already be
                // granted before closeSubject fires.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val permission = Manifest.permission.BLUETOOTH_CONNECT
                    val hasPermission = ContextCompat.checkSelfPermission(activity, permission)
                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                        val permArray = arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
                        ActivityCompat.requestPermissions(activity, permArray, 1)
                        // After requesting the permission with request code 1, the branch returns,
                        // so no close event is emitted on this call even if the user grants it.
                        return
                    }
                }
                activity.closeSubject.onNext(Unit)
            }
            14 -> {
                val activity = target as TransferActivity
                val defaultVal = TransferActivity.NO_EXTRA
                val intent = Intent(activity.activityContext, HistoryActivity::class.java)
                // Kind 14: opens History on the user transfer order list.
                intent.putExtra("OPEN_TYPE", HistoryOrderType.USER_TRANSFER_ORDER)
                activity.startActivity(intent)
                // Finishing TransferActivity keeps it off the back stack, so going back from
                // History skips it.
                activity.finish()
            }
            15 -> {
                val fragment = target as MyReferralFragment
                val currentString = value as String
                // Kind 15: a non-empty referral link is shared as plain text through a chooser
                // with no title; an empty string shows a toast instead.
                if (currentString.length > 0) {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, currentString)
                    val finalIntent = Intent.createChooser(shareIntent, null)
                    fragment.startActivity(finalIntent)
                } else {
                    fragment.showToast(fragment.getString(R.string.referral_link_is_empty))
                }
            }
            16 -> {
                val binding = target as HomeContentBinding
                val currentText = value as String
                // Kind 16: copies the value into the search spinner's edit text.
                binding.searchSpinner.setEditTextText(currentText)
            }
            17 -> {
                val viewModel = target as AddCommPlanViewModel
                // Kind 17: value is ignored; this only fires the refresh trigger.
                viewModel.refreshTrigger.onNext(Unit)
            }
            18 -> {
                val viewModel = target as AffiliateGroupViewModel
                val passwordLiveData = viewModel.password
                // Kind 18: each field's stream is mapped through its validator, and each result
                // goes to a dispatcher bound to this view model under its own kind.
                viewModel.subscribeFlowable(passwordLiveData.map(TypeSelector.PASSWORD), CallbackDispatcher2(viewModel, 24))
                val nameLiveData = viewModel.name
                viewModel.subscribeFlowable(nameLiveData.map(NameValidator.INSTANCE), CallbackDispatcher3(viewModel, 16))
                val mobileLiveData = viewModel.mobile
                viewModel.subscribeFlowable(mobileLiveData.map(MobileValidator.INSTANCE), ActionConsumer2(viewModel, 20))
                val groupLiveData = viewModel.affiliateGroup
                viewModel.subscribeFlowable(groupLiveData.map(GroupValidator.INSTANCE), FieldChangeListener(viewModel, 21))
                // The four validation results are then checked together, in the order password,
                // name, mobile, group.
                val validationList = arrayListOf(
                    viewModel.passwordValidation,
                    viewModel.nameValidation,
                    viewModel.mobileValidation,
                    viewModel.groupValidation
                )
                // If any one fails, no request is built and the loading state is never shown.
                if (!ValidationUtils.allValid(validationList)) {
                    return
                }
                val payload = AddAffiliateMemberParam()
                payload.setMobile(mobileLiveData.value)
                payload.setName(nameLiveData.value)
                payload.setPassword(passwordLiveData.value)
                val groupData = groupLiveData.value
                val rawId = groupData?.id
                var idOrNull: Int? = null
                // The group id is converted with toInt; a null group or a null id leaves
                // affiliateGroup null.
                if (rawId != null) {
                    idOrNull = rawId.toInt()
                }
                payload.setAffiliateGroup(idOrNull)
                // The same tag is passed to createService and to subscribeWithCallback, so both
                // refer to this one request.
                val randomTag = BaseViewModel.generateRandomTag()
                // Loading is shown before the request is sent.
                viewModel.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                val builder = ApiClient.createService(AffiliateApi::class.java, randomTag, 60L) as AffiliateApi
                val requestObs = builder.addNewMember(payload)
                // ResponseDispatcher kind 2 and DispatchCallback kind 3, both bound to the same
                // view model, handle the outcome.
                viewModel.subscribeWithCallback(requestObs, ResponseDispatcher(viewModel, 2), DispatchCallback(viewModel, 3), true, randomTag)
            }
            19 -> {
                val viewModel = target as AddCommissionViewModel
                // Kind 19: the filter and both date bounds are cleared, with empty strings, and
                // first load is set before reloading, so the commission list starts again
                // unfiltered.
                viewModel.clearFilterEvent.onNext(Unit)
                viewModel.fromDate.onNext("")
                viewModel.toDate.onNext("")
                viewModel.firstLoad.onNext(true)
                viewModel.loadCommission()
            }
            20 -> {
                val viewModel = target as MemberReportViewModel
                // Kind 20: as with kind 19, the first-load flag is set before the reload.
                viewModel.firstLoad.onNext(true)
                viewModel.loadMemberReport()
            }
            21 -> {
                val viewModel = target as MyReferralViewModel
                val optionsList = ArrayList<SpinnerModelListData>()
                // Kind 21: options come from the commission plan cover's group data; a null cover
                // or null list gives no options, and a group with no name gives a null label.
                val coverData = viewModel.commPlanCover.value
                val groupDatas = coverData?.affiliateGroupDatas ?: arrayListOf()
                for (group in groupDatas) {
                    optionsList.add(SpinnerModelListData(labelText = group?.name))
                }
                viewModel.spinnerSelection.onNext(SpinnerModel(R.string.commission_plan, AffiliateGroupType.COMM_PLAN, optionsList))
            }
            22 -> {
                val viewModel = target as SummaryReportViewModel
                // Kind 22: value is ignored; the event only triggers a summary load.
                viewModel.loadSummary()
            }
            23 -> {
                val activity = target as CurrencyActivity
                val position = CurrencyActivity.DEFAULT_POSITION
                val frManager = activity.supportFragmentManager
                // Kind 23: before switching currency, a dialog warns that the switch logs the user
                // out; its text is logout, the warning, logout and cancel.
                val dialogModel = CommonDialogModel(
                    activity.getString(R.string.logout),
                    activity.getString(R.string.switching_currency_will_proceed_to_logout),
                    activity.getString(R.string.logout),
                    activity.getString(R.string.cancel),
                    R.drawable.ic_logout_gradient_24dp,
                    true
                )
                // The user's button choice goes to DialogListener kind 3, bound to this activity.
                ViewUtils.showCommonDialog(frManager, dialogModel, DialogListener(activity, 3))
            }
            24 -> {
                val binding = target as SplashScreenBinding
                val version = value as String
                val enforceCode = SplashScreenActivity.DEFAULT_CODE
                // Kind 24: value is the version text shown on the splash screen.
                binding.versionCodeTextView.text = version
            }
            25 -> {
                val viewModel = target as DepositViewModel
                // Kind 25: value is ignored; the event only triggers a deposit data load.
                viewModel.loadDepositData()
            }
            26 -> {
                val viewModel = target as HistoryViewModel
                // Kind 26: sets first load before reloading history, as kinds 19 and 20 do.
                viewModel.firstLoad.onNext(true)
                viewModel.loadHistory()
            }
            27 -> {
                val viewModel = target as TransferViewModel
                // Kind 27: value tells whether the amount-required error should be shown; it goes
                // to ValidationHelper together with the amount validator.
                val showError = value as Boolean
                val validator = viewModel.amountValidation
                ValidationHelper.updateValidation(R.string.amount_is_required, showError, null, 2, validator)
            }
            else -> {
                val activity = target as BaseActivity
                // Any other kind: value is a nullable notification title.
                val notificationTitle = value as String?
                val defaultFlags = BaseActivity.NO_FLAGS
                // A null or empty title is dropped. Any other title is handed to runOnUiThread, so
                // the stream may emit on any thread.
                if (notificationTitle != null && notificationTitle.length != 0) {
                    activity.runOnUiThread(ActivityRunnable(1, activity, notificationTitle))
                }
            }
        }
    }
}

// The names the branches above give to the views and fields they drive.

/** Kind 4: the player photo is the image resized to the picked dimensions. */
private val ComplexFormBinding.photo get() = imgPlayerFour

/** Kind 13: OrderDetailActivity's default state constant. */
private val OrderDetailActivity.Companion.DEFAULT_ID get() = OrderDetailActivity.DEFAULT_VALUE

/** Kind 11: the chosen language code is stored under its key. */
private fun app.platform.PlatformInfo.save(value: Any?, key: String) = put(value, key)

/** Kind 18: the add-new-member body's fields, under their setter names. */
private fun AddAffiliateMemberParam.setMobile(value: String?) { mobile = value }
private fun AddAffiliateMemberParam.setName(value: String?) { name = value }
private fun AddAffiliateMemberParam.setPassword(value: String?) { password = value }
/**
 * When kind 18 finds no group id, affiliateGroup is set to null.
 */
private fun AddAffiliateMemberParam.setAffiliateGroup(value: Int?) { affiliateGroup = value }
