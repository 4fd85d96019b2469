/*
 * Adapts one stored target to four callback interfaces: the RxJava Consumer, the Play services
 * task success listener, the Gson ObjectConstructor and the Facebook Graph JSON callback. The
 * Graph callback treats the target as the register activity and turns a profile response into
 * either a social registration or an error signal. accept casts the target to a different view
 * model, binding or screen for each selector and applies the emitted value to it. Depending on the
 * selector, it pushes values into subjects, configures sliders, shows a dialog, or validates
 * fields and then starts an API request. construct treats the target as a message and always
 * throws, and onSuccess treats it as a function and forwards the task result to it.
 */
package app.dispatch

import adapter.AppIconAdapter
import api.AffiliateApi
import api.BetApi
import api.WalletApi
import app.callback.EventCallback
import app.callbacks.ApiResponseHandler
import app.callbacks.ChangePasswordViewModel
import app.callbacks.EditProfileViewModel
import app.callbacks.ResponseHandler
import app.callbacks.ServiceDispatcher
import app.databinding.CardListBinding
import app.databinding.ComplexFormBinding
import app.databinding.FormSpinnerBinding
import app.enums.HomeDestination
import app.events.AddBankViewModel
import app.events.BankTransferViewModel
import app.events.DepositSuccessHandler
import app.events.HistoryViewModel
import app.events.NonEmptyStringFilter2
import app.events.OrderDetailViewModel
import app.events.PaymentGatewayViewModel
import app.intentextras.SettingFragment
import app.intentextras.UnitCallback
import app.network2.ApiClient
import app.referral.AffiliateSelectionDialog
import app.affiliate.AffiliateAdapter
import app.referral2.AddCommPlanViewModel
import app.referral2.AddCommissionViewModel
import app.referral2.AffiliateGroupValidator
import app.referral2.AffiliateGroupViewModel
import app.referral2.AffiliateGroupViewModel2
import app.referral2.MemberReportViewModel
import app.referral2.MyReferralViewModel
import app.referral2.NonEmptyStringFilter
import app.referral2.RenameUsernameViewModel
import app.referral2.TurnoverViewModel
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.DebugUtils
import app.util.FormatUtils
import app.util.ValidationUtils
import app.util.ViewUtils
import app.validation.ValidationResultCallback
import app.viewmodel.BlogActivityViewModel
import app.viewmodel.ChangeDisplayFontSizeViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.MultiFunction
import com.evneren.master4d.base.CustomAppNameAndIcon as AppIconModel
import com.evneren.master4d.server.response.GetAffiliateGroupData
import app.viewmodel.PackageSelectionViewModel
import com.evneren.master4d.R
import com.evneren.master4d.common.data.AppsFlyerData
import com.evneren.master4d.common.model.CommonDialogModel
import com.evneren.master4d.module.authenticate.model.SocialRegisterModel
import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.master4d.module.main.model.FontDisplaySizeModel
import com.evneren.master4d.module.main.ui.activity.CustomAppNameAndIconActivity
import com.evneren.master4d.server.body.AddDepositParams
import com.evneren.master4d.server.body.ChangeAffiliateGroupParam
import com.evneren.master4d.server.body.ReBuyCancelBetParam
import com.evneren.master4d.server.body.ReferralCustomNameParam
import com.evneren.master4d.server.response.Currency
import com.evneren.master4d.server.response.Package
import com.facebook.GraphRequest
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.internal.ObjectConstructor
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONException
import org.json.JSONObject

/** Routes a callback to the wrapped [target] according to [selector]. */
class CallbackDispatcher(
    val target: Any,
    val selector: Int
) : Consumer<Any>, OnSuccessListener<Any>, ObjectConstructor<Any>, GraphRequest.GraphJSONObjectCallback {

    /** Facebook profile callback: registers with the returned id and name, or signals a failure. */
    override fun onCompleted(jsonObject: JSONObject?, response: com.facebook.GraphResponse?) {
        // The cast throws ClassCastException unless the dispatcher wraps a RegisterActivity. The
        // selector is never consulted in this callback.
        val register = target as RegisterActivity
        // errorSubject2 receives Unit on each failure path below: a null object, an empty id, an
        // empty name and a JSON parse error.
        val data = register.errorSubject2
        try {
            if (jsonObject != null) {
                // getString throws JSONException when the key is absent, so a missing id or name
                // reaches the catch block, not the empty-value branches.
                val id = jsonObject.getString("id")
                if (id.isNullOrEmpty().not()) {
                    val name = jsonObject.getString("name")
                    if (name.isNullOrEmpty().not()) {
                        // A SocialRegisterModel is emitted only when both id and name are
                        // non-empty. Email is left blank, the platform is fixed, and both fields
                        // are read from the object a second time instead of reusing the checked
                        // values.
                        register.socialRegisterSubject.onNext(
                            SocialRegisterModel(
                                id = jsonObject.getString("id"),
                                email = "",
                                name = jsonObject.getString("name"),
                                platform = "facebook"
                            )
                        )
                    } else {
                        data.onNext(Unit)
                    }
                } else {
                    data.onNext(Unit)
                }
            } else {
                data.onNext(Unit)
            }
        } catch (exception: JSONException) {
            // On a parse error the generic unexpected-error message is shown to the user before
            // the error subject fires, so both signals occur.
            register.showMessage(register.getString(R.string.unexpected_error))
            data.onNext(Unit)
        }
    }

    /**
     * Needed because several branches cast the payload to generic ArrayList types whose element
     * type cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(p0: Any) {
        val subject = target
        // Each selector expects one target type and one payload type, and a mismatch throws
        // ClassCastException. Selectors 2, 7 and 24 are not listed, so they fall to the else
        // branch like any other unlisted value and treat the target as a PaymentGatewayViewModel.
        when (selector) {
            0 -> {
                (subject as PartnershipViewModel).partnerships.onNext(p0 as ArrayList<com.evneren.master4d.server.response.Partnership>)
            }
            1 -> {
                val homeVm = subject as HomeViewModel
                // The cast only asserts that the payload is Unit. The value itself is never used.
                p0 as Unit
                // The refresh event fires only for a logged-in user; otherwise the emission is
                // ignored.
                if (homeVm.checkLoggedIn()) {
                    homeVm.refreshEvent.onNext(Unit)
                }
            }
            3 -> {
                val changePwdVm = subject as ChangePasswordViewModel
                val confirmPwd = changePwdVm.confirmPasswordInput
                val confirmPwdError = changePwdVm.confirmPasswordError
                // When the flag is true, the checks run in order: the format check first, then the
                // match against the new password. The first failing check decides the single
                // message sent to confirmPasswordError.
                val valid = p0 as Boolean
                val value = confirmPwd.value
                // A null confirm value skips the format check and goes straight to the match
                // comparison. If both passwords are null, they compare equal and the last branch
                // runs.
                if (valid && value != null && !FormatUtils.isSixLength(value)) {
                    dispatchEntry(
                        selector = R.string.password_invalid_error_message,
                        valid = false,
                        anyValue = null,
                        defaultValue = 2,
                        subject = confirmPwdError
                    )
                } else if (valid && confirmPwd.value != changePwdVm.newPasswordInput.value) {
                    dispatchEntry(
                        selector = R.string.password_is_not_matched,
                        valid = false,
                        anyValue = null,
                        defaultValue = 2,
                        subject = confirmPwdError
                    )
                } else {
                    // This branch is reached when the flag is false or both checks pass. It passes
                    // the flag through as valid, whereas the two branches above always pass false.
                    dispatchEntry(
                        selector = R.string.confirm_password_is_required,
                        valid = valid,
                        anyValue = null,
                        defaultValue = 2,
                        subject = confirmPwdError
                    )
                }
            }
            4 -> {
                val editVm = subject as EditProfileViewModel
                // The email subject receives the text converted to a String.
                editVm.email.onNext((p0 as CharSequence).toString())
            }
            5 -> {
                val binding = subject as ComplexFormBinding
                // sliderSecond receives the font range and step, and sliderFirst receives the
                // display range and step from the same model.
                val params = p0 as FontDisplaySizeModel
                val seg = binding.sliderSecond
                seg.setValueFrom(params.fontMin)
                seg.setValueTo(params.fontMax)
                seg.setStepSize(params.fontStep)
                val opt = binding.sliderFirst
                opt.setValueFrom(params.displayMin)
                opt.setValueTo(params.displayMax)
                opt.setStepSize(params.displayStep)
            }
            6 -> {
                val customVm = subject as CustomAppNameAndIconActivity
                val icons = p0 as ArrayList<AppIconModel>
                // When the adapter value is null, the safe call skips the replacement and the new
                // icon list is dropped.
                val rg = customVm.adapter.value as AppIconAdapter?
                rg?.replaceItems(icons)
            }
            8 -> {
                val setFrag = subject as SettingFragment
                p0 as Unit
                // The dialog is hosted by the fragment's child fragment manager. UnitCallback
                // receives the fragment and the Unit payload for the button actions.
                ViewUtils.showCommonDialog(
                    fragmentManager = setFrag.childFragmentManager,
                    model = CommonDialogModel(
                        title = setFrag.getString(R.string.troubleshoot_notification),
                        subTitle = setFrag.getString(R.string.troubleshoot_notification_alert_message),
                        positiveBtnTitle = setFrag.getString(R.string.confirm),
                        negativeBtnTitle = setFrag.getString(R.string.cancel),
                        icon = R.drawable.ic_troubleshoot_notification_gradient,
                        iconVisible = true,
                    ),
                    callback = UnitCallback(setFrag, p0)
                )
            }
            9 -> {
                (subject as BlogActivityViewModel).loadBlogs()
            }
            10 -> {
                val fontVm = subject as ChangeDisplayFontSizeViewModel
                p0 as Unit
                // Lowers the scale by one display step while it is above displayMin. Example:
                // scaleMedium 1.2, displayMin 0.8 and displayStep 0.1 emit about 1.1. A value of
                // 0.8 emits nothing. The result goes to scaleExtraLarge, not back to scaleMedium.
                val baseVal = fontVm.scaleMedium
                val info = fontVm.displaySize
                val cur = baseVal.value
                // This return exits the whole accept call. That works only because the when block
                // is the method's last statement.
                if (cur == null) return
                val nextStep = cur.toFloat()
                val gate = info.value
                // A missing displaySize gives a boundary of 0 and an offset of 0. For example, a
                // current scale of 1.0 is then emitted unchanged as 1.0.
                val boundary = gate?.displayMin ?: 0.0f
                if (nextStep > boundary) {
                    val city = fontVm.scaleExtraLarge
                    val cfg = info.value
                    val offset = cfg?.displayStep ?: 0.0f
                    city.onNext(nextStep - offset)
                }
            }
            11 -> {
                val mainVm = subject as MainViewModel
                p0 as Unit
                val st = mainVm.currentDestination.value
                // The destination switches only when it is not already SETTING, so repeated taps
                // do not re-emit or refresh the bottom navigation.
                if (st != HomeDestination.SETTING) {
                    mainVm.currentDestination.onNext(HomeDestination.SETTING)
                    mainVm.updateBottomNavigation()
                }
            }
            12 -> {
                val pkgVm = subject as PackageSelectionViewModel
                // The index selects a rank from packageInfo.rankList and is used twice: for the
                // rank id and for the package data.
                val idx = p0 as Int
                // The selected position is emitted first, before the rank id and the rebuilt
                // package list.
                pkgVm.selectedPosition.onNext(idx)
                val infoData = pkgVm.packageInfo
                val infoGate = infoData.value
                val rankList = infoGate?.rankList
                val pin = rankList?.get(idx)?.rankId?.toString()
                // The rank id is emitted only when the rank exists and has an id. Otherwise the
                // previous selectedRankId stays.
                if (pin != null) {
                    pkgVm.selectedRankId.onNext(pin)
                }
                // Null items are added to the output as well, so positions match the source list,
                // but they get no icons and no rebate label.
                val output = ArrayList<Package?>()
                val rank = infoData.value?.rankList?.get(idx)
                val items = rank?.packageData as ArrayList<Package?>
                for (item in items) {
                    if (item != null) {
                        val icons = ArrayList<Int>()
                        // Maps each package id to its provider icon drawables. Unlisted ids get an
                        // empty list, which still replaces any earlier list on the item.
                        when (item.id) {
                            "MPTSBKW" -> {
                                icons.add(R.drawable.ic_magnum)
                                icons.add(R.drawable.ic_pmp)
                                icons.add(R.drawable.ic_toto)
                                icons.add(R.drawable.ic_sabah)
                                icons.add(R.drawable.ic_sarawak)
                                icons.add(R.drawable.ic_sandakan)
                                icons.add(R.drawable.ic_singapore)
                            }
                            "GNL" -> {
                                icons.add(R.drawable.ic_good_4d)
                                icons.add(R.drawable.ic_lucky_hari_hari)
                                icons.add(R.drawable.ic_perdana)
                                icons.add(R.drawable.ic_yes4d)
                            }
                            "H" -> icons.add(R.drawable.ic_gd_lottery)
                            "E" -> icons.add(R.drawable.ic_nine_lotto)
                        }
                        item.providerImageDrawableIdList = icons
                    }

                    val segLabels = item?.id
                    val rebates = rank?.displayRebate
                    // Rebate value per letter of the package id; null when any letter has no rebate value
                    val lookup = run seg@{
                        if (rebates == null) return@seg null
                        // With duplicate labels, associateBy keeps the last entry. A null rebate
                        // entry is stored under the key null, which no letter lookup ever matches.
                        val bundle = rebates.associateBy { it?.label }
                        val parts = mutableMapOf<String, String>()
                        // A null id becomes an empty string, so the loop never runs and an empty
                        // map is returned. The isNotEmpty check below then leaves the label unset.
                        val seg = segLabels ?: ""
                        // Example: id AB with rebates A=1 and B=2 yields {A=1, B=2}. If B has no
                        // entry or a null value, the whole lookup becomes null and no label is
                        // written.
                        for (element in seg) {
                            val ltr = element.toString()
                            val rebate = bundle[ltr] ?: return@seg null
                            val amount = rebate.value ?: return@seg null
                            // A repeated letter rewrites the same key, so each letter appears
                            // once. mutableMapOf keeps first-insertion order, which sets the label
                            // order.
                            parts[ltr] = amount
                        }
                        parts
                    }
                    // The item check is needed because item may be null here. The rebate lookup
                    // still runs for null items and simply yields an empty map.
                    if (lookup != null && lookup.isNotEmpty() && item != null) {
                        // Entries are joined with joinToString's default comma-and-space
                        // separator, and each entry is converted by MultiFunction(0).
                        item.displayRebateLabel =
                            lookup.entries.joinToString(transform = { MultiFunction(0)(it) as CharSequence })
                    }
                    output.add(item)
                }
                // The package list is emitted once, after every item has been processed.
                pkgVm.packageList.onNext(output)
            }
            13 -> {
                val cardBinding = subject as CardListBinding
                val label = p0 as String
                // The card is hidden for an empty label. The text is still set from the HTML
                // conversion either way.
                cardBinding.firstCard.setVisibility(ViewUtils.toVisibility(label.isNotEmpty()))
                cardBinding.firstTextView.setText(FormatUtils.toHtml(label))
            }
            14 -> {
                val dialogVm = subject as AffiliateSelectionDialog
                val list = p0 as ArrayList<GetAffiliateGroupData?>
                // The received list is logged before the adapter is updated.
                DebugUtils.logWithCaller(msg = list)
                // When no adapter is set, the list is logged but not shown.
                val gate = dialogVm.adapterState.value as AffiliateAdapter?
                gate?.replaceItems(list)
            }
            15 -> {
                (subject as AddCommPlanViewModel).submit()
            }
            16 -> {
                (subject as AffiliateGroupViewModel).loadData()
            }
            17 -> {
                (subject as AddCommissionViewModel).loadData()
            }
            18 -> {
                val groupVm = subject as AffiliateGroupViewModel2
                p0 as Unit
                // The validator stream is subscribed before ValidationUtils.isValid reads
                // selectedGroupError. The request below goes out only when that check passes.
                val ok = groupVm.selectedGroup.map(AffiliateGroupValidator.instance)
                groupVm.subscribeFlowable(ok, EventCallback(groupVm, 21))
                val changes = arrayOf(groupVm.selectedGroupError)
                val readyArgs = arrayListOf(*changes)
                val readyOrNot = ValidationUtils.isValid(readyArgs)
                if (!readyOrNot) return
                val encoded = groupVm.affiliateGroupModel.value?.encodedUserId
                // The selected group's id is converted with toInt. A missing group leaves the id
                // null in the request body.
                val selected = groupVm.selectedGroup.value?.id?.toInt()
                val body = ChangeAffiliateGroupParam(encoded, selected)
                // The same random tag names the created service and is passed as activityTag, so
                // the request and its subscription share one tag.
                val tag_newState2 = BaseViewModel.generateRandomTag()
                // The loading state is shown before the request is subscribed. The two handler
                // objects get this view model with selectors 2 and 5.
                groupVm.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                groupVm.subscribeWithCallback(
                    ApiClient.createService(AffiliateApi::class.java, tag_newState2, 60L).changeAffiliateGroup(body),
                    ApiResponseHandler(groupVm, 2),
                    ResponseHandler(groupVm, 5),
                    enableAutoCancellation = true,
                    activityTag = tag_newState2
                )
            }
            // The date text is forwarded to toDate as a String.
            19 -> {
                (subject as MemberReportViewModel).toDate.onNext((p0 as CharSequence).toString())
            }
            20 -> {
                (subject as MyReferralViewModel).loadCommPlanCover()
            }
            21 -> {
                val dateVm = subject as RenameUsernameViewModel
                p0 as Unit
                val raw = dateVm.customName
                // Follows the same validate-then-request order as selector 18, using
                // NonEmptyStringFilter and customNameError.
                val mapped = raw.map(NonEmptyStringFilter)
                dateVm.subscribeFlowable(mapped, ActionDispatcher2(dateVm, 21))
                val eventRows = arrayOf(dateVm.customNameError)
                val eventReadyArgs = arrayListOf(*eventRows)
                val eventable = ValidationUtils.isValid(eventReadyArgs)
                if (!eventable) return
                // The signature is built after both setters run, so the getters return the new
                // values. Example: code R1 and name abc sign the text R1abc.
                val post = ReferralCustomNameParam(null, null, null).apply {
                    setReferralCode(dateVm.referralCode.value)
                    setCustomName(raw.value)
                    setSignature(dateVm.signatureManager.buildSignature(getReferralCode() + getCustomName()))
                }
                val tag_newState3 = BaseViewModel.generateRandomTag()
                dateVm.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                dateVm.subscribeWithCallback(
                    ApiClient.createService(AffiliateApi::class.java, tag_newState3, 60L).updateReferralCustomName(post),
                    ApiResponseHandler(dateVm, 3),
                    ResponseHandler(dateVm, 6),
                    enableAutoCancellation = true,
                    activityTag = tag_newState3
                )
            }
            22 -> {
                val turnVm = subject as TurnoverViewModel
                p0 as Unit
                // The referrer link is emitted as the success message only when both the cover and
                // its link are present.
                val data = turnVm.referralCover.value
                val valOrNull = data?.referrerLink
                if (valOrNull != null) {
                    turnVm.successMessage.onNext(valOrNull)
                }
            }
            23 -> {
                val regBinding = subject as FormSpinnerBinding
                val phone = p0 as String
                // The string payload becomes the spinner's OTP prefix label.
                regBinding.spinnerFive.setOtpPrefixLabel(phone)
            }
            // The bank names list is pushed unchanged into bankNames.
            25 -> {
                (subject as AddBankViewModel).bankNames.onNext(p0 as ArrayList<String>)
            }
            26 -> {
                val bankVm = subject as BankTransferViewModel
                p0 as Unit
                val rawAmount = bankVm.amount
                // Follows the same validate-then-request order as the referral branches, checking
                // only amountError.
                val trimmed = rawAmount.map(NonEmptyStringFilter2)
                bankVm.subscribeFlowable(trimmed, ValidationResultCallback(bankVm, 4))
                val tapRows = arrayOf(bankVm.amountError)
                val gateReadyArgs = arrayListOf(*tapRows)
                val viaGate = ValidationUtils.isValid(gateReadyArgs)
                if (!viaGate) return
                val params = AddDepositParams().apply {
                    setBankId(bankVm.selectedBank.value?.id)
                    setAmount(rawAmount.value)
                    setReceipt(bankVm.receipt.value)
                    // The signature covers only the selected bank id and falls back to an empty
                    // string when no bank is selected.
                    setSignature(bankVm.signatureManager.buildSignature(bankVm.selectedBank.value?.id ?: ""))
                }
                val flyer = bankVm.appsFlyerManager
                val session = flyer.sessionManager
                // The analytics event is logged before the deposit request starts, so it is
                // recorded whatever the request's outcome.
                val eventMap = HashMap<String, String>()
                val currency = session.currency
                // Nullable values are turned into text with toString, so an absent currency or
                // username is sent as the text null.
                eventMap["master4d_currency"] = currency?.currency.toString()
                eventMap["master4d_username"] = session.userInfo?.username.toString()
                eventMap["master4d_bank_id"] = params.getBankId().toString()
                eventMap["master4d_payment_gateway_code"] = params.getPaymentGatewayCode().toString()
                eventMap["master4d_amount"] = params.getAmount().toString()
                flyer.logEvent(AppsFlyerData("deposit", eventMap))
                bankVm.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                val tag_newState4 = BaseViewModel.generateRandomTag()
                // DepositSuccessHandler receives the request params along with the view model.
                // WalletDispatcher gets selector 4.
                bankVm.subscribeWithCallback(
                    ApiClient.createService(WalletApi::class.java, tag_newState4, 60L).addDeposit(params),
                    DepositSuccessHandler(bankVm, params),
                    WalletDispatcher(bankVm, 4),
                    enableAutoCancellation = true,
                    activityTag = tag_newState4
                )
            }
            // Unlike the other date branches, the payload is cast directly to String, not
            // CharSequence.
            27 -> {
                (subject as HistoryViewModel).toDate.onNext(p0 as String)
            }
            28 -> {
                val orderVm = subject as OrderDetailViewModel
                p0 as Unit
                val feed = orderVm.historyData
                val existing = feed.value?.customRoundData
                // A rebuy request is sent only when the history entry has no custom round data.
                // Otherwise the existing data is emitted as an event.
                if (existing.isNullOrEmpty()) {
                    val body = ReBuyCancelBetParam(null).apply { setId(feed.value?.id) }
                    orderVm.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                    // Unlike the other requests here, this one disables auto-cancellation,
                    // although it still uses a fresh tag for the service and the subscription.
                    val tag_newState5 = BaseViewModel.generateRandomTag()
                    orderVm.subscribeWithCallback(
                        ApiClient.createService(BetApi::class.java, tag_newState5, 60L).rebuyBet(body),
                        HomeCallbackDispatcher(orderVm, 2),
                        ErrorCallbackDispatcher(orderVm, 4),
                        enableAutoCancellation = false,
                        activityTag = tag_newState5
                    )
                } else {
                    // The let call emits the data only while it is still non-null when read again.
                    val gate = feed.value
                    gate?.customRoundData?.let { orderVm.customRoundDataEvent.onNext(it) }
                }
            }
            else -> {
                (subject as PaymentGatewayViewModel).validateState.onNext((p0 as CharSequence).toString())
            }
        }
    }

    /** Gson constructor that always fails with the stored message. */
    override fun construct(): Any {
        // Here the target is the message string. The method never returns a value and throws
        // JsonIOException on every call.
        val htmlBlob = target as String
        throw com.google.gson.JsonIOException(htmlBlob)
    }

    /** Passes the task result to the stored function. */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(p0: Any?) {
        // Unchecked cast of the target to a one-argument function. The task result is passed on as
        // is, including null.
        val fn = target as Function1<Any?, Unit>
        fn.invoke(p0)
    }
}
