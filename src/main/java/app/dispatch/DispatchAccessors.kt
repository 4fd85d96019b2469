package app.dispatch

import app.databinding.ComplexFormBinding
import app.util.FormatUtils
import app.util.ValidationUtils
import com.evneren.master4d.server.body.AddDepositParams
import com.evneren.master4d.server.body.ReBuyCancelBetParam
import com.evneren.master4d.server.body.ReferralCustomNameParam
import com.evneren.master4d.util.ValidateModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.text.Spanned
import app.events.OrderDetailViewModel

// The names the dispatchers give members that exist under another name, or in Java form.

/** The font-size slider of the display-size form. */
internal val ComplexFormBinding.sliderSecond get() = sliderPoint

/** The display-size slider of the display-size form. */
internal val ComplexFormBinding.sliderFirst get() = sliderFound

/** True when none of the error states holds an error. */
fun ValidationUtils.isValid(fields: ArrayList<BehaviorSubject<ValidateModel>>): Boolean = allValid(fields)

/** The text as HTML. */
fun FormatUtils.toHtml(text: String): Spanned = with(this) { text.toHtml() }

/** Emits a validation state for a field: [selector] is its message resource, [anyValue] its text. */
fun dispatchEntry(selector: Int, valid: Boolean, anyValue: String?, defaultValue: Int, subject: BehaviorSubject<*>) =
    app.callbacks.ServiceDispatcher.dispatchEntry(selector, valid, anyValue, defaultValue, subject)

// Java-style accessors of the request bodies, as the dispatchers call them.
fun ReferralCustomNameParam.setReferralCode(value: String?) { referralCode = value }
fun ReferralCustomNameParam.setCustomName(value: String?) { customName = value }
fun ReferralCustomNameParam.setSignature(value: String?) { signature = value }
fun ReferralCustomNameParam.getReferralCode() = referralCode
fun ReferralCustomNameParam.getCustomName() = customName

fun AddDepositParams.setBankId(value: String?) { bankId = value }
fun AddDepositParams.setAmount(value: String?) { amount = value }
fun AddDepositParams.setReceipt(value: String?) { receipt = value }
fun AddDepositParams.setSignature(value: String?) { signature = value }
fun AddDepositParams.getBankId() = bankId
fun AddDepositParams.getPaymentGatewayCode() = paymentGatewayCode
fun AddDepositParams.getAmount() = amount

fun ReBuyCancelBetParam.setId(value: String?) { id = value }

/** The (receiver, kind) order some dispatchers pass to ApiResponseHandler. */
fun ApiResponseHandler(receiver: Any, kind: Int) = app.callbacks.ApiResponseHandler(kind, receiver)

// The names the deposit case gives the bank transfer form's amount and its check.
internal val app.events.BankTransferViewModel.amount get() = inputText
internal val app.events.BankTransferViewModel.amountError get() = amountValidation

/** The member's group update under the name the dispatchers use. */
internal fun api.AffiliateApi.updateMemberAffiliateGroup(param: com.evneren.master4d.server.body.UpdateMemberAffiliateGroupParam) = updateMemberAffGroup(param)

/** The bank transfer form's account number. */
internal val app.events.BankTransferViewModel.accountNumber get() = accountText

// The display-size limits under the names the zoom case uses.
internal val com.evneren.master4d.module.main.model.FontDisplaySizeModel.maxValue get() = displayMax
internal val com.evneren.master4d.module.main.model.FontDisplaySizeModel.step get() = displayStep

// The names the dispatchers give members of the wallet forms.
internal val app.events.AddBankViewModel.selectedBankIndex get() = bankCount
internal val app.events.BankTransferViewModel.selectedIndex get() = selectedPosition
internal val app.events.BankTransferViewModel.banks get() = bankList
internal val app.events.HistoryViewModel.startDate get() = fromDate
internal val app.events.HistoryViewModel.endDate get() = toDate
internal fun app.events.HistoryViewModel.fetchHistory() = loadHistory()
internal val app.events.OrderDetailViewModel.dismissEvent get() = closeEvent
internal val app.events.PaymentGatewayViewModel.inputAmount get() = validateModel
internal val app.events.PaymentGatewayViewModel.validateAmount get() = validateData
internal val app.events.PaymentGatewayViewModel.selectedPaymentGateway get() = selectedGateway
internal val app.events.PaymentGatewayViewModel.signatureHelper get() = signatureManager

/** The loading state under the name the payment dispatchers use. */
internal val app.ui3.BaseViewModel.progressDialogState get() = loadStatus

// More names the dispatchers give members that exist under another name.

/** The re-buy result of the order detail screen, which opens the bet screen again. */
internal val OrderDetailViewModel.reBetData get() = reBetEvent

/** Shows the first server message of a field on its error holder; a null or empty list does nothing. */
fun io.reactivex.rxjava3.subjects.BehaviorSubject<com.evneren.master4d.util.ValidateModel>.postFirstError(errors: ArrayList<String>?) {
    if (errors.isNullOrEmpty()) return
    onNext(app.util.ValidationUtils.createValidateModel(false, errors.first(), null, 4))
}

/** emitEvent with the intent filled by a dispatcher, which is handed the Intent. */
fun app.helpers.IntentEventBus.emitEvent(event: String, fillIntent: (Any?) -> Any?) =
    emitEvent(event) { fillIntent(this) }

/** The header card of the main screen, whose title the dispatchers set. */
internal val app.databinding.MainBinding.toolbar get() = toolbarLayout

/** The bank picker of the add-bank form. */
internal val app.databinding.SpinnerButtonBinding.spinnerTwo get() = bankEditText

/** The rate picked on the add-plan screen. */
internal val app.referral2.AddCommPlanViewModel.selectedPosition get() = selectedIndex

/** Shows the split of the picked rate. */
internal fun app.referral2.AddCommPlanViewModel.loadData() = toggleRadioButton(selectedIndex.value ?: 0)

/** The search text of the affiliate group form. */
internal val app.referral2.AffiliateGroupViewModel.inputText get() = searchKeyword

/** The amount typed on the bonus commission form. */
internal val app.referral2.AddCommissionViewModel.inputText get() = amount

/** The register screen's default for a filled-in field (no flags). */
internal val com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity.Companion.DEFAULT_VALUE get() = 0
