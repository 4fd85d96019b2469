package app.callback

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.bet.BetTwoViewModel
import app.databinding.ActionPanelBinding
import app.databinding.ButtonPairBinding
import app.databinding.DateRangeBinding
import app.databinding.FilterFormBinding
import app.databinding.FormSpinnerBinding
import app.databinding.HomeContentBinding
import app.databinding.ItemButtonRowBinding
import app.databinding.PagerContentBinding
import app.databinding.PanelBinding
import app.databinding.ProfileBinding
import app.databinding.RegisterBinding
import app.databinding.SpinnerButtonBinding
import app.databinding.SpinnerFormBinding3
import app.databinding.SpinnerListBinding
import app.events.HistoryMasterDataViewModel
import app.helpers.DisplayHelper
import app.helpers.ResourceResolver
import app.intentextras.SettingFragment
import app.referral.MyReferralFragment
import app.referral2.SummaryReportViewModel
import app.ui3.BaseActivity
import app.ui3.BaseListAdapter
import app.util.DialogCallback
import app.util.ValidationUtils
import app.viewmodel.LiveChatViewModel
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.evneren.master4d.module.account.ui.activity.EditProfileActivity
import com.evneren.master4d.module.account.ui.activity.ProfileActivity
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneActivity
import com.evneren.master4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.master4d.server.response.AffiliateGroupData
import com.evneren.master4d.server.response.JsonHistoryMasterData
import com.evneren.master4d.util.ValidateLabel
import com.evneren.master4d.util.ValidateModel

// Members that the dispatchers of this package (ActionConsumer, ResultConsumer, TaskHandler,
// MultiTaskHandler, DispatchCallback, DispatchListener, EventConsumer, CallbackDispatcher4,
// ValidationErrorSink, ValidationMessageSink) call under names the classes do not have. Each one
// forwards to the member that does the job, or looks the view up by id like a binding's bind.

// ── Form fields under the names the dispatchers use ─────────────────────────────────────────────

/** EditProfileActivity passes the date-of-birth field first, so it sits in codeSpinnerEditText. */
internal val FilterFormBinding.dobEditText get() = codeSpinnerEditText

/** The gender field, third in EditProfileActivity's order. */
internal val FilterFormBinding.genderSpinnerEditText get() = fromSpinnerEditText

/** The bank transfer page names the wallet it deposits to in depositToTextView. */
internal val HomeContentBinding.walletTitleTextView get() = depositToTextView

/** The mobile field is spinnerFour: it carries the dial code and the verify button. */
internal val FormSpinnerBinding.phoneEditText get() = spinnerFour

/** Amount text of the bet number row. */
internal val ProfileBinding.valueTextView get() = value8TextView

/** ChangePasswordActivity passes the current password field second. */
internal val SpinnerFormBinding3.spinnerSecond get() = spinnerBetSecond

/** AddBankDialogFragment passes the bank account field first and the bank field second. */
internal val SpinnerButtonBinding.spinnerOne get() = bankAccountEditText
internal val SpinnerButtonBinding.spinnerTwo get() = bankEditText

/** The update dialog's button row, hidden while the download runs. */
internal val ActionPanelBinding.sectionLayout get() = buttonRow

/** The date range panel is the content that the pager pages show. */
internal val DateRangeBinding.contentView: View get() = root

internal val PanelBinding.contentTextView: TextView get() = root.findViewById(R.id.contentTextView)

internal val PagerContentBinding.layout get() = this
internal val PagerContentBinding.progressBar: View get() = root.findViewById(R.id.progressBar)

internal val SpinnerListBinding.groupSpinnerEditText get() = spinnerEditText
internal val SpinnerListBinding.qrCodeImageView: ImageView get() = root.findViewById(R.id.qrCodeImageView)
internal val SpinnerListBinding.linkTextView: TextView get() = root.findViewById(R.id.linkTextView)

internal val ProfileBinding.avatarImage: ImageView get() = root.findViewById(R.id.avatarImage)

internal val RegisterBinding.registerForm get() = this
internal val RegisterBinding.optionLayout: View get() = root.findViewById(R.id.optionLayout)

/** The empty placeholder is the view itself. */
internal val View.emptyContainer: View get() = this

/** The confirmation screen's empty placeholder is its number list's empty text. */
internal val ItemButtonRowBinding.emptyLayout: View get() = listContainer.emptyTextView

// ── Field helpers ────────────────────────────────────────────────────────────────────────────────

/** Shows the label's text as the field's error, or clears it when the label shows no error. */
internal fun EditText.setValidateError(label: ValidateLabel) {
    error = if (label.showError) label.label else null
}

/** The (context, model) label, under the name DispatchCallback uses. */
internal fun ValidationUtils.getErrorMessage(context: android.content.Context, model: ValidateModel) =
    toValidateLabel(context, model)

/** Pushes the required-field check into target, as ValidationUtils.validate does. */
internal fun ValidationUtils.dispatchEntry(
    messageRes: Int?, condition: Boolean, message: String?, flags: Int,
    target: io.reactivex.rxjava3.core.Observer<ValidateModel>
) = validate(messageRes, condition, message, flags, target)

/** FieldValidator.validateRequired is ValidationUtils.validate. */
internal object FieldValidator {
    fun validateRequired(
        messageRes: Int?, condition: Boolean, message: String?, flags: Int,
        target: io.reactivex.rxjava3.core.Observer<ValidateModel>
    ) = ValidationUtils.validate(messageRes, condition, message, flags, target)
}

/** Shows the selected country's dial code in the mobile field. */
internal fun EditText.setSelectedCurrency(code: String?, flag: String?) {
    hint = code
}

// ── Adapters ─────────────────────────────────────────────────────────────────────────────────────

internal fun BaseListAdapter<*>.setSelectedId(id: Int) = updateSelectedId(id)
internal fun BaseListAdapter<*>.setSelectedIndex(index: Int) = updateSelectedId(index)
internal fun <T> BaseListAdapter<T>.replaceDataSet(list: ArrayList<T>) = replaceItems(list)

/** The confirmation screen's bet number list. */
@Suppress("UNCHECKED_CAST")
internal val BetOneConfirmationActivity.adapter: Lazy<BaseListAdapter<Any?>?>
    get() = lazyOf(findViewById<RecyclerView>(R.id.betNumberRecyclerView)?.adapter as? BaseListAdapter<Any?>)

/** The commission rate list of the referral page. */
internal val MyReferralFragment.commRateAdapter: Lazy<RecyclerView.Adapter<*>?>
    get() = lazyOf(view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter)

/** The order detail page's pool image strip. */
internal val OrderDetailActivity.poolAdapterRelay: Lazy<RecyclerView.Adapter<*>?>
    get() = lazyOf(findViewById<RecyclerView>(R.id.poolRecyclerView)?.adapter)

// ── Screens and view models ──────────────────────────────────────────────────────────────────────

/** Colour picking of the activities goes through their ResourceResolver. */
internal fun BaseActivity.colorProvider(): ResourceResolver = networkMonitor
internal fun BaseActivity.resourceManager(): ResourceResolver = networkMonitor
internal fun BaseActivity.contextHelper(): ResourceResolver = networkMonitor
internal fun ResourceResolver.resolveColor(color: Int, condition: Boolean, fallbackColor: Int) =
    getColorByCondition(color, condition, fallbackColor)
internal fun ResourceResolver.selectColor(color: Int, condition: Boolean, fallbackColor: Int) =
    getColorByCondition(color, condition, fallbackColor)

/** The fragment's view, whose context the drawables are read with. */
internal fun Fragment.contextWrapper(): View = requireView()

/** Re-lays out the register form after the option section changed. */
internal fun RegisterActivity.updateView() = window.decorView.requestLayout()

/** Version comparison against the running app, as DisplayHelper does it. */
internal val SettingFragment.versionHelper get() = DisplayHelper
internal fun DisplayHelper.Companion.compareVersion(version: String) = compareVersions(version)

/** Live chat shows its loading state on the common load status. */
internal val LiveChatViewModel.isLoading get() = loadStatus

/** Rows from index 50 on are over the limit; they are reported on lastIndex. */
internal val BetTwoViewModel.betTwoModel get() = addedBet
internal val BetTwoViewModel.overLimitIndex get() = lastIndex

/** The summary report's search text is its start date input, cleared on reset. */
internal val SummaryReportViewModel.inputText get() = startDate

/** History master data arrives as the response; its list goes to masterDataList. */
internal class MasterDataInput(private val viewModel: HistoryMasterDataViewModel) {
    fun onNext(data: JsonHistoryMasterData) {
        data.data?.let { list -> viewModel.masterDataList.onNext(ArrayList(list.filterNotNull())) }
    }
}
internal val HistoryMasterDataViewModel.masterData get() = MasterDataInput(this)

internal fun AffiliateGroupData.getName() = name
internal fun AffiliateGroupData.getLink() = link
internal fun AffiliateGroupData.getCommRateData() = commRateData

// ── Dialog callbacks ─────────────────────────────────────────────────────────────────────────────

/** OK button of EditProfileActivity's message dialog: closes the dialog. */
class ActivityCallback(val activity: EditProfileActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** "Remove bank details?" on the profile: yes removes the bank, no leaves it. */
class RemoveBankCallback(val activity: ProfileActivity) : DialogCallback {
    override fun onPositiveClick() {
        activity.viewModel.onRemoveBankClick()
    }

    override fun onNegativeClick() = Unit
}

/** The bonus commission page's list adapter. */
internal val app.memberreport.BonusCommissionFragment.bonusAdapter get() = adapterSubject

/** Shows the label on a plain text field, as setValidateError does. */
internal fun EditText.setValidateLabel(label: ValidateLabel) = setValidateError(label)
