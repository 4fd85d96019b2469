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
