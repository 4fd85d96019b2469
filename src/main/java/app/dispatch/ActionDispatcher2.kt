/*
 * Routes one incoming value to a UI or view-model action, or builds an object from a stored
 * constructor. The constructor argument `kind` picks a branch of `accept`, and `target` is cast to
 * the type that branch expects. Most branches push the value, or something derived from it, into
 * the target's Rx subjects. Some branches read several subjects, then start validation or a wallet
 * API call. `construct` is used only when `target` holds a `java.lang.reflect.Constructor`, and it
 * turns each reflective failure into a `RuntimeException`.
 */
package app.dispatch

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.callback.EventCallback
import app.callback.UiActionCallback
import app.callbacks.ApiResponseHandler
import app.callbacks.EditProfileViewModel
import app.callbacks.ResponseHandler
import app.callbacks.ValidationHelper
import app.enums.HomeDestination
import model.AffiliateGroupType as SpinnerType
import app.intentextras.ArticleListFragment
import app.intentextras.PromotionDetailsDialog
import app.navigation.ParcelableExtras
import app.referral2.AddCommPlanViewModel
import app.referral2.AddCommissionViewModel
import app.referral2.AffiliateGroupViewModel
import app.referral2.AffiliateGroupViewModel2
import app.referral2.MemberReportViewModel
import app.referral2.MyReferralViewModel
import app.referral2.RenameUsernameViewModel
import app.databinding.CardListBinding
import app.databinding.ComplexFormBinding
import app.databinding.RecyclerButtonBinding
import app.databinding.RelativeFormBinding
import app.databinding.SearchListBinding
import app.events.AddBankViewModel
import app.events.AmountValidationMapper
import app.events.BankTransferViewModel
import app.events.HistoryViewModel
import app.events.MobileValidationMapper
import app.events.OrderDetailViewModel
import app.events.PaymentGatewayViewModel
import app.events.TransferAmountValidationMapper
import app.events.TransferViewModel
import app.events.WalletViewModel
import app.util.FormatUtils
import app.util.ValidationUtils
import app.util.ViewUtils
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.network2.ApiClient
import app.viewmodel.BlogActivityViewModel
import app.viewmodel.ChangeDisplayFontSizeViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PackageSelectionViewModel
import api.WalletApi
import com.evneren.master4d.R
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.base.SpinnerOutputModel
import com.evneren.master4d.common.activity.SpinnerPickerActivity
import com.evneren.master4d.module.affiliate.ui.activity.AddNewMemberActivity
import com.evneren.master4d.module.main.ui.activity.PromotionActivity
import com.evneren.master4d.server.body.AddDepositParams
import com.evneren.master4d.server.body.TransferUserWalletParams
import com.evneren.master4d.server.response.Currency
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlin.reflect.KClass

// Consumer whose behaviour is chosen by kind; also invokes a no-arg constructor for Gson.
class ActionDispatcher2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ObjectConstructor<Any>, io.reactivex.rxjava3.functions.Consumer<Any> {

    /**
     * Each call casts `target` and `value` to the types of the `kind` branch, so a mismatched pair
     * fails with a `ClassCastException` rather than being ignored. Any `kind` with no branch of
     * its own, such as 5 or 29, falls to the last branch and is treated as a `WalletViewModel`.
     */
    override fun accept(value: Any) {
        when (kind) {
            // `value` is a list position. `getOrNull` turns a position outside the list, or a
            // missing list, into an empty URL. For example, position 3 in a two-item list emits
            // "Unexpected error" rather than throwing.
            0 -> (target as PartnershipViewModel).let { vm ->
                val pos = value as Int
                val url = vm.partnerships.value?.getOrNull(pos)?.linkUrl ?: ""
                if (url.isNotEmpty()) vm.partnershipName.onNext(url)
                else vm.errorMessage.onNext("Unexpected error")
            }
            // The bet-three navigation event is emitted only when `checkLoggedIn` returns true;
            // otherwise nothing is emitted from here.
            1 -> (target as HomeViewModel).let { vm ->
                if (vm.checkLoggedIn()) vm.navigateBetThreeEvent.onNext(Unit)
            }
            // Text changes arrive as a `CharSequence` and are copied to an immutable `String`
            // before reaching the subject.
            2 -> (target as EditProfileViewModel).let { vm ->
                vm.phone.onNext((value as CharSequence).toString())
            }
            // The slider takes the emitted float directly, so the value must already be within the
            // slider's range.
            3 -> (target as ComplexFormBinding).let { binding ->
                val scale = value as Float
                binding.sliderSecond.setValue(scale)
            }
            4 -> (target as PromotionActivity).let { activity ->
                val imageUrl = value as String
                val dialog = PromotionDetailsDialog()
                val bundle = Bundle()
                // The promotion's text goes to the dialog in its arguments under the key "STRING".
                bundle.putString("STRING", imageUrl)
                dialog.arguments = bundle
                ViewUtils.showDialogFragment(dialog, activity.supportFragmentManager)
            }
            // The model is sent under the extra key "OBJECT", the same key that branches 18 and 23
            // read back from the picker's result intent.
            6 -> (target as AddNewMemberActivity).let { activity ->
                val model = value as SpinnerModel
                activity.startActivity(Intent(activity.packageContext, SpinnerPickerActivity::class.java).apply {
                    putExtra("OBJECT", model)
                })
            }
            // Only `Article` elements survive `filterIsInstance`, and the survivors are copied
            // into a new list. If the adapter has no value yet, the items are dropped.
            7 -> (target as ArticleListFragment).let { fragment ->
                val items = value as ArrayList<*>
                fragment.adapter.value?.replaceItems(ArrayList(items.filterIsInstance<com.evneren.master4d.server.response.Article>()))
            }
            // The incoming value is ignored; any emission only reveals the filter content.
            8 -> (target as SearchListBinding).let { binding ->
                binding.filterBinding.content.setVisibility(View.VISIBLE)
            }
            9 -> (target as BlogActivityViewModel).let { vm ->
                vm.fetchCategory()
            }
            // Grows the zoom by one step only while it is below the maximum. For example, zoom 1.0
            // with max 1.3 and step 0.1 emits 1.1, while zoom 1.3 emits nothing. A missing display
            // size counts as max 0.0, so a positive zoom never grows.
            10 -> (target as ChangeDisplayFontSizeViewModel).let { vm ->
                val zoomLevel = vm.zoomLevel.value
                if (zoomLevel != null) {
                    val displaySize = vm.displaySize.value
                    if (zoomLevel < (displaySize?.maxValue ?: 0.0f)) {
                        vm.scaleExtraLarge.onNext(zoomLevel + (vm.displaySize.value?.step ?: 0.0f))
                    }
                }
            }
            // The check stops a repeated selection of live chat from emitting the destination
            // again and recolouring the bottom navigation.
            11 -> (target as MainViewModel).let { vm ->
                if (vm.selectedDest.value != HomeDestination.LIVECHAT) {
                    vm.selectedDest.onNext(HomeDestination.LIVECHAT)
                    vm.setBottomNavItemColor()
                }
            }
            12 -> (target as PackageSelectionViewModel).let { vm ->
                vm.loadEvent.onNext(Unit)
            }
            // An empty string hides the card, but its text is still set, to the HTML of the empty
            // string.
            13 -> (target as CardListBinding).let { binding ->
                val htmlText = value as String
                binding.secondCard.setVisibility(ViewUtils.toVisibility(htmlText.length > 0))
                binding.secondTextView.text = FormatUtils.toHtml(htmlText)
            }
            14 -> (target as RecyclerButtonBinding).let { binding ->
                val isEnabled = value as Boolean
                ViewUtils.setEnabledState(binding.actionButton, isEnabled, false)
            }
            // Like branch 2, this copies the edited text into the view model's input subject as a
            // `String`.
            15 -> (target as AddCommPlanViewModel).let { vm ->
                vm.inputText.onNext((value as CharSequence).toString())
            }
            16 -> (target as AffiliateGroupViewModel).let { vm ->
                vm.searchAffiliateMember.onNext((value as CharSequence).toString())
            }
            17 -> (target as AddCommissionViewModel).let { vm ->
                vm.messageEvent.onNext(value as String)
            }
            // `value` pairs a result key with a nullable result intent, and only the
            // "SPINNER_SELECTION" key is handled.
            18 -> (target as AffiliateGroupViewModel2).let { vm ->
                val pair = value as Pair<*, *>
                val key = pair.first as String?
                val intent = pair.second as Intent?
                if (key == "SPINNER_SELECTION") {
                    // `SpinnerOutputModel::class` is compared with `String`, `Int`, `Double` and
                    // `Boolean` before the `Parcelable` check, so the first branch that matches
                    // decides how "OBJECT" is read. The final safe cast yields null for any other
                    // type.
                    val model: SpinnerOutputModel? = if (intent != null) {
                        val kClass: KClass<*> = SpinnerOutputModel::class
                        val extra: Any? = if (kClass == String::class) {
                            intent.getStringExtra("OBJECT")
                        } else if (kClass == Int::class) {
                            intent.getIntExtra("OBJECT", 0)
                        } else if (kClass == Double::class) {
                            intent.getDoubleExtra("OBJECT", 0.0)
                        } else if (kClass == Boolean::class) {
                            intent.getBooleanExtra("OBJECT", false)
                        } else if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                            // From API 33 the extra is read through `ParcelableExtras`. Below
                            // that, the untyped `getParcelableExtra` result is safely cast, giving
                            // null if the stored object is not a `SpinnerOutputModel`.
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
                    // Only affiliate-group selections are applied. `positionSelected` indexes the
                    // group list directly, so it must lie within that list whenever the list
                    // exists.
                    if (model != null && model.dropDownType == SpinnerType.AFFILIATE_GROUP) {
                        vm.groupModel.value?.arrayList
                            ?.get(model.positionSelected)?.let { vm.selectedGroup.onNext(it) }
                    }
                }
            }
            // `firstLoad` is set to true before `fetchMemberReport` runs, so the flag is already
            // set when the fetch starts.
            19 -> (target as MemberReportViewModel).let { vm ->
                vm.firstLoad.onNext(true)
                vm.fetchMemberReport()
            }
            20 -> (target as MyReferralViewModel).let { vm ->
                vm.getCommCover()
            }
            // The boolean from `value` is passed on unchanged as the error flag, together with the
            // username-required message and the view model's validation subject.
            21 -> (target as RenameUsernameViewModel).let { vm ->
                val hasError = value as Boolean
                ValidationHelper.updateValidation(R.string.username_is_required, hasError, null, 2, vm.validation)
            }
            22 -> (target as RelativeFormBinding).let { binding ->
                val model = value as Currency
                binding.inputSpinner.setCurrency(model.mobileCode, model.flag)
            }
            // Follows the same key check and "OBJECT" extraction as branch 18, except that a null
            // intent skips the whole block.
            23 -> (target as AddBankViewModel).let { vm ->
                val pair = value as Pair<*, *>
                val key = pair.first as String?
                val intent = pair.second as Intent?
                if (key == "SPINNER_SELECTION" && intent != null) {
                    val kClass: KClass<*> = SpinnerOutputModel::class
                    val extra: Any? = if (kClass == String::class) {
                        intent.getStringExtra("OBJECT")
                    } else if (kClass == Int::class) {
                        intent.getIntExtra("OBJECT", 0)
                    } else if (kClass == Double::class) {
                        intent.getDoubleExtra("OBJECT", 0.0)
                    } else if (kClass == Boolean::class) {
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
                    (extra as? SpinnerOutputModel)?.let { model ->
                        val index = model.positionSelected
                        // Only the `BANK` drop-down is acted on. The selected index is emitted
                        // even when no bank name could be read, and `get(index)` expects an index
                        // within the loaded options.
                        when (model.dropDownType) {
                            SpinnerType.BANK -> {
                                vm.bankOptions.value?.get(index)?.name?.let { vm.bankName.onNext(it) }
                                vm.selectedBankIndex.onNext(index)
                            }
                            else -> {}
                        }
                    }
                }
            }
            // The index is emitted before the bank lookup, so `selectedIndex` updates even if the
            // bank list is not yet loaded.
            24 -> (target as BankTransferViewModel).let { vm ->
                val index = value as Int
                vm.selectedIndex.onNext(index)
                vm.banks.value?.get(index)?.let { vm.selectedBank.onNext(it) }
            }
            // The order is: emit the finish event, reset both dates to empty strings, mark a first
            // load, then call `fetchHistory`.
            25 -> (target as HistoryViewModel).let { vm ->
                vm.finishEvent.onNext(Unit)
                vm.startDate.onNext("")
                vm.endDate.onNext("")
                vm.firstLoad.onNext(true)
                vm.fetchHistory()
            }
            26 -> (target as OrderDetailViewModel).let { vm ->
                vm.dismissEvent.onNext(Unit)
            }
            // Each call maps the current amount stream through the amount validator and subscribes
            // it with an `EventCallback`. Only then is `validateAmount` checked.
            27 -> (target as PaymentGatewayViewModel).let { vm ->
                val amountValid = vm.inputAmount.map(AmountValidationMapper.INSTANCE)
                vm.subscribeFlowable(amountValid, EventCallback(vm, 27))
                if (ValidationUtils.allValid(listOf(vm.validateAmount))) {
                    // A signature is generated only when a gateway code is present; otherwise both
                    // the code and the signature stay null.
                    val params = AddDepositParams().apply {
                        paymentGatewayCode = vm.selectedPaymentGateway.value?.gatewayCode
                        amount = vm.inputAmount.value
                        signature = vm.selectedPaymentGateway.value?.gatewayCode?.let {
                            vm.signatureHelper.generateSignature(it)
                        }
                    }
                    vm.progressDialogState.onNext(DisplayState.DISPLAY_LOADING)
                    // The same random tag is used both to create the wallet service and as the
                    // subscription's tag. The second argument, 60, is passed through as given.
                    val token = BaseViewModel.generateRandomTag()
                    val walletApi = ApiClient.createService(WalletApi::class.java, token, 60L)
                    vm.subscribeWithCallback(
                        io = walletApi.addPaymentGatewayDeposit(params),
                        onNext = ApiResponseHandler(vm, 6),
                        onError = ResponseHandler(vm, 9),
                        hasWrapper = false,
                        tag = token,
                    )
                }
            }
            // The phone validator is subscribed only when there is no target id, since only then
            // is the transfer addressed by mobile number.
            28 -> (target as TransferViewModel).let { vm ->
                if (vm.targetId.value.isNullOrEmpty()) {
                    val phoneValid = vm.phone.map(MobileValidationMapper.INSTANCE)
                    vm.subscribeFlowable(phoneValid, EventCallback(vm, 28))
                }
                val amountValid = vm.amount.map(TransferAmountValidationMapper.INSTANCE)
                vm.subscribeFlowable(amountValid, UiActionCallback(vm, 27))
                val results = listOf(vm.phoneValidation, vm.amountValidation)
                if (ValidationUtils.allValid(results)) {
                    // With no target id, the mobile is the currency's mobile code joined to the
                    // phone text; for example, code "60" and phone "123456" give "60123456".
                    // Otherwise only `targetId` is set. The amount is copied in both cases.
                    val params = TransferUserWalletParams(null, null, null).apply {
                        if (vm.targetId.value.isNullOrEmpty()) {
                            targetMobile = vm.currency.value?.mobileCode + vm.phone.value
                        } else {
                            targetId = vm.targetId.value
                        }
                        amount = vm.amount.value
                    }
                    vm.progressDialogState.onNext(DisplayState.DISPLAY_LOADING)
                    val token = BaseViewModel.generateRandomTag()
                    val walletApi = ApiClient.createService(WalletApi::class.java, token, 60L)
                    // Unlike the deposit in branch 27, this request is subscribed with `hasWrapper
                    // = true` and uses handler kinds 7 and 10.
                    vm.subscribeWithCallback(
                        io = walletApi.transferUserWallet(params),
                        onNext = ApiResponseHandler(vm, 7),
                        onError = ResponseHandler(vm, 10),
                        hasWrapper = true,
                        tag = token,
                    )
                }
            }
            else -> (target as WalletViewModel).let { vm ->
                vm.depositEvent.onNext(Unit)
            }
        }
    }

    /**
     * Builds a new instance with the no-argument constructor held in `target`, as the Gson
     * object-constructor contract asks. Each failure becomes a `RuntimeException` that names the
     * constructor.
     */
    override fun construct(): Any {
        val ctor = target as Constructor<*>
        try {
            return ctor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString(ctor) + "' with no args", e)
        } catch (e: InvocationTargetException) {
            // The target's own exception, not the reflective wrapper, is kept as the cause, so the
            // original failure stays visible.
            throw RuntimeException("Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString(ctor) + "' with no args", e.cause)
        } catch (e: IllegalAccessException) {
            // An access failure gets a message about Gson's reflection access filter instead of
            // the constructor's name.
            val message =
                "Unexpected IllegalAccessException occurred (Gson 2.12.1). " +
                        "Certain ReflectionAccessFilter features require Java >= 9 to work correctly. " +
                        "If you are not using ReflectionAccessFilter, report this to the Gson maintainers."
            throw RuntimeException(message, e)
        }
    }
}
