/*
 * Routes RxJava consumer callbacks and one Gson object-construction request through a single class
 * whose behaviour is chosen by caseIndex. Each instance pairs a target object with a case number.
 * In accept, the code casts target to the type that case expects and casts the emitted value o. It
 * then pushes values into the target's subjects, starts a network call, opens a screen or dialog,
 * or toggles launcher components. When an instance serves as a Gson ObjectConstructor, construct
 * instead needs target to be a java.lang.reflect.Type describing an EnumMap. A mismatch between
 * caseIndex and the runtime type of target or o shows up as a ClassCastException at the cast.
 */
package app.dispatch

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.affiliate.PlanAdapter
import app.adapter.MemberReportAdapter
import app.callback.CallbackDispatcher
import app.callback.CallbackDispatcher3
import app.callbacks.ApiResponseHandler
import app.callbacks.ChangePasswordViewModel
import app.callbacks.EditProfileViewModel
import app.callbacks.ResponseHandler
import app.callbacks.ResultConsumer
import app.callbacks.ValidationHelper
import app.consumers.InputConsumer
import app.dialog.DialogCallback
import app.events.AddBankViewModel
import app.events.BankTransferViewModel
import app.events.NonBlankStringPredicate
import app.events.NonEmptyStringFilter
import app.events.NonEmptyStringPredicate
import app.events.OrderDetailViewModel
import app.events.PaymentGatewayViewModel
import app.events.TransferViewModel
import app.events.WalletViewModel
import app.intentextras.SettingFragment
import app.memberreport.MemberReportFragment
import app.memberreport.RenameUsernameFragment
import app.network2.ApiClient
import app.referral.AffiliateSelectionDialog
import app.referral2.AffiliateGroupViewModel2
import app.referral2.MemberReportViewModel
import app.referral2.RenameUsernameViewModel
import app.referral2.TurnoverViewModel
import app.tabs.TabConfigurator
import app.ui2.AddBankDialogFragment
import app.ui2.HistoryFragment
import app.util.ValidationUtils
import app.util.ViewUtils
import app.util.isAllValid
import app.databinding.loadingView
import com.evneren.master4d.module.affiliate.model.groupList
import app.databinding.MainBinding
import app.login.LoginFragment
import app.viewmodel.ChangeDisplayFontSizeViewModel
import app.viewmodel.PackageSelectionViewModel
import app.auth.CurrencyViewModel
import app.ui3.BaseBindingFragment
import app.ui3.DisplayState
import app.ui3.FragmentPagerAdapter
import app.ui3.MessageRunnable
import app.ui3.BaseViewModel
import api.AffiliateApi
import api.HomeApi
import api.WalletApi
import model.AffiliateGroupType
import com.evneren.master4d.R
import com.evneren.master4d.base.BaseWebViewModel
import com.evneren.master4d.base.GenderData
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.base.SpinnerModelListData
import com.evneren.master4d.common.model.CommonDialogModel
import com.evneren.master4d.common.model.Num
import com.evneren.master4d.module.affiliate.ui.activity.AddCommissionPlanActivity
import com.evneren.master4d.module.authenticate.ui.activity.ResetPasswordActivity
import com.evneren.master4d.module.main.ui.activity.BlogActivity
import com.evneren.master4d.module.main.ui.activity.CustomAppNameAndIconActivity
import com.evneren.master4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.master4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.master4d.server.body.AddBankParams
import com.evneren.master4d.server.response.BetTwoData
import com.evneren.master4d.server.response.DepositMasterDataCover
import com.evneren.master4d.server.response.HistoryData
import com.evneren.master4d.server.response.HistoryMasterDataCover
import com.evneren.master4d.server.response.User
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.Locale

/**
 * Holds no state beyond target and caseIndex, both fixed at construction, so one instance always
 * runs the same branch. The caller must choose caseIndex to match target's class; for example,
 * ActionDispatcher(vm, 26) only works when vm is a WalletViewModel.
 */
class ActionDispatcher(val target: Any, val caseIndex: Int) : io.reactivex.rxjava3.functions.Consumer<Any>, ObjectConstructor<Any> {
    /**
     * Dispatches on caseIndex. Any value without its own branch, including 6 and negative values,
     * falls to the else branch and is treated as a CurrencyViewModel trigger, where o is ignored.
     */
    override fun accept(o: Any) {
        when (caseIndex) {
            0 -> {
                val contact: HomeAnnouncementViewModel = target as HomeAnnouncementViewModel

                // Forwards the emitted flag unchanged to isLoading, so o must be a Boolean.
                contact.isLoading.onNext(o as Boolean)

            }

            1 -> {
                val homeViewModel: HomeViewModel = target as HomeViewModel

                // o is an index into the current eventProducts list. If that list is not yet set,
                // product is null.
                val index: Int = o as Int
                val product = homeViewModel.eventProducts.value?.get(index)

                // Partnership products skip the login check below and fetch partnership data
                // instead. A null product compares unequal here and goes to the else branch.
                if (product?.product == "partnership") {
                    homeViewModel.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                    // The same random tag is given to createService and to subscribeWithCallback,
                    // so the request and its subscription are registered under one key.
                    val uniqueTag = BaseViewModel.generateRandomTag()
                    val api = ApiClient.createService(
                        HomeApi::class.java,
                        uniqueTag,
                        60L
                    ) as HomeApi
                    homeViewModel.subscribeWithCallback(
                        api.getPartnershipData(),
                        ResponseDispatcher(homeViewModel, 0),
                        ErrorDispatcher(homeViewModel, 0),
                        false,
                        uniqueTag
                    )
                } else {

                    val accessToken = homeViewModel.sessionManager.getUserInfo()?.accessToken

                    // Without a non-empty access token, nothing product-specific happens and a
                    // NAVIGATE_LOGIN event is emitted instead, even when product is null.
                    if (!accessToken.isNullOrEmpty()) {
                        if (product != null) {
                            // A product with a demo URL is handed on whole through
                            // eventProductClick. Otherwise it opens in a web view titled from its
                            // product code; for example, "live-casino" becomes "Live casino",
                            // since only '-' is replaced and only the first letter is capitalised.
                            if (!product.demoUrl.isNullOrEmpty()) {
                                homeViewModel.eventProductClick.onNext(product)
                            } else {
                                @Suppress("DEPRECATION")
                                val title = product.product?.replace('-', ' ')?.capitalize(Locale.ROOT)
                                homeViewModel.webViewEvent.onNext(
                                    BaseWebViewModel(null, title, product.url)
                                )
                            }
                        }

                    } else {
                        homeViewModel.signalManager.emitEvent("NAVIGATE_LOGIN", null)
                    }
                }
            }

            2 -> {
                val contact: ChangePasswordViewModel = target as ChangePasswordViewModel

                // Passes the emitted Boolean to ValidationHelper.emitRequired, which writes into
                // currentPasswordError with the password-required message.
                ValidationHelper.emitRequired(
                    R.string.password_is_required,
                    o as Boolean,
                    null,
                    2,
                    contact.currentPasswordError
                )


            }

            3 -> {
                val binding: EditProfileViewModel = target as EditProfileViewModel

                // A fresh two-item list is built on each call: index 0 is male ("m") and index 1
                // is female ("f"). The gender lookups below depend on this order.
                val genderList: ArrayList<GenderData> = ArrayList<GenderData>()
                genderList.add(GenderData("m", R.string.male))
                genderList.add(GenderData("f", R.string.female))
                val updateCurrency = binding.currency
                val sessionManager = binding.sessionManager
                val gender = binding.gender
                // Published before the gender lookup, because those lookups read genderList.value
                // back rather than the local list.
                binding.genderList.onNext(genderList)

                val user: User? = binding.user.value
                val userDob: String? = user?.dob
                // birthDate is only updated when the user has a dob, so an earlier value survives
                // a user without one.
                if (userDob != null) {
                    binding.birthDate.onNext(userDob)
                }
                val userGender = binding.user.value?.gender
                // Maps "f" to index 1, and maps "m" and any other value, including null, to index
                // 0, so the default gender is male.
                if (userGender == "m") {
                    binding.genderList.value?.get(0)?.let { data ->
                        gender.onNext(data)
                    }
                } else {
                    if (userGender == "f") {
                        binding.genderList.value?.get(1)?.let { data ->
                            gender.onNext(data)
                        }
                    } else
                        binding.genderList.value?.get(0)?.let { data ->
                            gender.onNext(data)
                        }
                }

                val userCurrency = binding.user.value?.currency
                // With a user currency set, every master-data entry whose currency equals it
                // exactly (case-sensitive, since ignoreCase is false) is emitted. Duplicates
                // therefore emit more than once, and no match emits nothing. With no user
                // currency, the first currency in master data is used.
                if (!userCurrency.isNullOrEmpty()) {
                    val currencyList = sessionManager.getMasterDataCover()?.currencyList ?: ArrayList()
                    for (item in currencyList) {
                        if (binding.user.value?.currency.equals(item?.currency, false) && item != null) {
                            updateCurrency.onNext(item)
                        }
                    }
                } else {
                    sessionManager.getMasterDataCover()?.currencyList?.firstOrNull()?.let {
                        updateCurrency.onNext(it)
                    }
                }

            }

            4 ->
                (target as CustomAppNameAndIconActivity).let { activity ->
                    val position = o as Int
                    val packageManager = activity.packageManager
                    val packageName = "com.evneren.master4d".replace(".staging", "")

                    // Order matters here: position 0 re-enables the splash screen alias, and
                    // positions 1 to 3 enable the custom launcher aliases.
                    val aliasArray = listOf(
                        "$packageName.module.authenticate.ui.activity.SplashScreenActivity",
                        "$packageName.CustomGmailLauncherActivity",
                        "$packageName.CustomCameraLauncherActivity",
                        "$packageName.CustomGameLauncherActivity"
                    )

                    // Only the launcher alias at the selected position stays enabled.
                    aliasArray.forEachIndexed { index, aliasName ->
                        val mainComponent =
                            ComponentName(activity.packageContext, aliasName)
                        // DONT_KILL_APP keeps the running process alive while the component state
                        // changes. For example, position 2 enables CustomCameraLauncherActivity
                        // and disables the other three.
                        packageManager.setComponentEnabledSetting(
                            mainComponent,
                            if (index == position) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }

            5 -> {
                val dialog: MainBinding = target as MainBinding

                // Shows or hides loadingView according to the emitted flag, with false passed as
                // the third argument.
                ViewUtils.setVisible(dialog.loadingView, o as Boolean, false)

            }

            // o is an item position. Nothing happens while planAdapter holds no adapter.
            7 ->(target as AddCommissionPlanActivity).let { activity  ->

                val it  = o as Int
                (activity.planAdapter.value as PlanAdapter?)?.updateItemAt(it)
            }

            8 -> {
                val activity: SettingFragment = target as SettingFragment

                // requireContext throws if the fragment is no longer attached, so this branch
                // relies on the event arriving while SettingFragment is attached.
                activity.requireContext().let { ctx ->
                    activity.startActivity(Intent(ctx, BlogActivity::class.java))
                }
            }

            9 -> {
                val feature: MemberReportFragment = target as MemberReportFragment

                // The list elements are not type-checked here; MemberReportAdapter receives them
                // as they are. The call is skipped when adapterSubject is empty.
                val payload = o as ArrayList<*>
                (feature.adapterSubject.value as MemberReportAdapter?)?.setItems(payload)
            }

            10 -> {
                val contact: RenameUsernameFragment = target as RenameUsernameFragment

                // Dismisses without the state-saved check, so it still works after the host has
                // saved its instance state.
                contact.dismissAllowingStateLoss()

            }

            11 -> {
                val progress: ChangeDisplayFontSizeViewModel =
                    target as ChangeDisplayFontSizeViewModel

                val progressValue: Float? = progress.currentScale.value
                if (progressValue != null) {
                    val displayModel = progress.displaySize.value
                    // Raises the scale by one step only while it is below fontMax; for example,
                    // scale 1.0 with fontStep 0.1 and fontMax 1.3 emits 1.1 on scaleLarge. With no
                    // displaySize the limit is 0, so a non-negative scale never grows, and
                    // currentScale itself is not changed here.
                    if (progressValue < (displayModel?.fontMax ?: 0f)) {
                        progress.scaleLarge.onNext(
                            progressValue + (progress.displaySize.value?.fontStep ?: 0f)
                        )
                    }
                }
            }

            12 -> {
                val activity: PackageSelectionViewModel =
                    target as PackageSelectionViewModel

                // o is ignored; each emission simply reloads the package list.
                activity.loadPackages()

            }

            13 -> {
                val activity: HistoryActivity = target as HistoryActivity

                @Suppress("UNCHECKED_CAST")
                val it: ArrayList<HistoryMasterDataCover?> = o as ArrayList<HistoryMasterDataCover?>
                val binding = activity.binding
                val viewPager: ViewPager2 = binding.viewPager
                // A new adapter is built on each emission, replacing any earlier pages. The host
                // context must be a FragmentActivity or the cast fails.
                val pagerAdapter = FragmentPagerAdapter(activity.packageContext as FragmentActivity)
                for (item: HistoryMasterDataCover? in it) {
                    // Each entry, even a null one, gets its own page. Its id (null for a null
                    // entry) is passed under the "STRING" key.
                    val itemId = item?.id
                    val fragment = HistoryFragment().apply {
                        arguments = Bundle().apply {
                            putString("STRING", itemId)
                        }
                    }
                    pagerAdapter.addFragment(fragment)
                }
                viewPager.adapter = pagerAdapter
                // TabConfigurator receives the same list, so tab labels line up with pages by
                // index. attach has to come after the adapter is set, because TabLayoutMediator
                // needs an adapter on the ViewPager2.
                TabLayoutMediator(binding.tabLayout, viewPager, TabConfigurator(1, it)).attach()

                // Keeps one page on each side of the current one alive.
                viewPager.offscreenPageLimit = 1

            }

            14 -> {
                val activity: OrderDetailActivity = target as OrderDetailActivity

                // Stores the flag before invalidateOptionsMenu, so the menu rebuild reads the new
                // value.
                activity.menuVisible.onNext(o as Boolean)
                activity.invalidateOptionsMenu()


            }

            15 -> {
                val activity: WithdrawActivity = target as WithdrawActivity
                // This value may be null if withdrawal master data has not loaded; it is still
                // placed under "OBJECT" for the dialog.
                val withdrawMasterData = activity.withdrawalMasterData.value

                val addBankDialog = AddBankDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("OBJECT", withdrawMasterData)
                    }
                }

                val fragmentManager = activity.supportFragmentManager
                ViewUtils.showDialog(
                    addBankDialog,
                    fragmentManager,
                )
            }


            16 -> {
                val activity: AffiliateSelectionDialog = target as AffiliateSelectionDialog

                // o must be a String. It becomes the first field of the dialog model, and
                // DialogCallback is given the dialog itself.
                val currentSelected: String = o as String

                ViewUtils.showCommonDialog(
                    activity.childFragmentManager,
                    CommonDialogModel(
                        currentSelected,
                        activity.getString(R.string.select_affiliate_group_description),
                        activity.getString(R.string.confirm),
                        activity.getString(R.string.cancel),
                        R.drawable.ic_referral,
                        true
                    ),
                    DialogCallback(activity)
                )
            }

            17 -> {
                val view: AffiliateGroupViewModel2 = target as AffiliateGroupViewModel2

                val rulesList = ArrayList<SpinnerModelListData>()
                // A missing group model yields an empty spinner. A null group still adds an entry
                // with a null name, which keeps positions aligned with groupList.
                val groups = view.groupModel.value?.groupList ?: ArrayList()
                for (group in groups) {
                    rulesList.add(
                        SpinnerModelListData(group?.name)
                    )
                }

                view.spinnerSelection.onNext(
                    SpinnerModel(
                        R.string.affiliate_group,
                        AffiliateGroupType.AFFILIATE_GROUP,
                        rulesList,
                    )
                )
            }

            18 -> {
                val form: MemberReportViewModel = target as MemberReportViewModel

                // closeTrigger fires first; then keyword and fromDate are cleared and firstLoad is
                // set, so loadMemberReport runs with reset filters.
                form.closeTrigger.onNext(Unit)
                form.keyword.onNext("")
                form.fromDate.onNext("")
                form.firstLoad.onNext(true)
                form.loadMemberReport()


            }

            19 -> {
                val contact: RenameUsernameViewModel = target as RenameUsernameViewModel

                // Any CharSequence is accepted and copied to a String before it reaches password.
                contact.password.onNext((o as CharSequence).toString())
            }

            20 -> {
                val viewModel: TurnoverViewModel = target as TurnoverViewModel

                // The tag ties the referral request to its subscription. ResultConsumer case 2 and
                // ApiResponseHandler case 4 are the two callbacks given for this call.
                val prefsOrDataStore = BaseViewModel.generateRandomTag()
                viewModel.loadStatus.onNext(DisplayState.LOADING)
                val api = ApiClient.createService(
                    AffiliateApi::class.java,
                    prefsOrDataStore,
                    60L
                ) as AffiliateApi
                val call = api.getReferral()
                viewModel.subscribeWithCallback(
                    call,
                    ResultConsumer(viewModel, 2),
                    ApiResponseHandler(viewModel, 4),
                    false,
                    prefsOrDataStore
                )
            }

            21 -> {
                val viewModel: AddBankViewModel = target as AddBankViewModel

                // Three slots, filled below with the error subjects that decide whether the bank
                // is submitted.
                val validations = arrayOfNulls<io.reactivex.rxjava3.subjects.BehaviorSubject<*>>(3)
                val maskedAccountStream = viewModel.bankNumber

                // Each input stream is mapped through a string check and bound to a handler case.
                // This binding happens on every emission, before the validation check.
                viewModel.bindObservable(
                    maskedAccountStream.map(NonEmptyStringFilter),
                    CallbackDispatcher(viewModel, 26),
                )

                val accountNameStream = viewModel.bankName
                viewModel.bindObservable(
                    accountNameStream.map(NonEmptyStringPredicate.PRIMARY),
                    InputConsumer(viewModel, 3),
                )
                val accountNoStream =
                    viewModel.bankHolderNameInput
                viewModel.bindObservable(
                    accountNoStream.map(NonBlankStringPredicate.PRIMARY),
                    CallbackDispatcher3(viewModel, 25),
                )

                validations[0] =
                    viewModel.bankError
                validations[1] = viewModel.accountNameError
                validations[2] =
                    viewModel.accountNumberConfirm

                // The request is sent only when ValidationUtils.isAllValid accepts all three
                // subjects; otherwise the branch ends after binding.
                if (ValidationUtils.isAllValid(listOf(*validations))) {
                    val addBankParam: AddBankParams = AddBankParams(null, null, null, null)

                    var bankId: String? = null
                    // bankCount is used as an index into bankOptions. When it is null, bankId
                    // stays null.
                    val bankIndex = viewModel.bankCount.value
                    if (bankIndex != null) {
                        bankId = viewModel.bankOptions.value?.get(bankIndex)?.id
                    }
                    addBankParam.bankId = bankId
                    addBankParam.bankAccountNo = maskedAccountStream.value
                    addBankParam.bankHolderName = accountNoStream.value
                    // The signature is computed over bankId followed by the account number, so
                    // both fields are set before this line.
                    addBankParam.signature =
                        viewModel.signatureManager.sign(
                            addBankParam.bankId +
                                addBankParam.bankAccountNo
                        )
                    viewModel.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                    val prefsOrDataStore = BaseViewModel.generateRandomTag()
                    val api = ApiClient.createService(
                        WalletApi::class.java,
                        prefsOrDataStore,
                        60L,
                    ) as WalletApi
                    val call = api.addBank(addBankParam)
                    // ApiResponseHandler case 5 and ResponseHandler case 7 handle this call, with
                    // true passed where the referral call passes false.
                    viewModel.subscribeWithCallback(
                        call,
                        ApiResponseHandler(viewModel, 5),
                        ResponseHandler(viewModel, 7),
                        true,
                        prefsOrDataStore
                    )
                }
            }

            22 -> {
                val bankTransfer: BankTransferViewModel = target as BankTransferViewModel

                // o must be Unit and is re-emitted to transferTrigger.
                bankTransfer.transferTrigger.onNext(o as Unit)
            }

            23 -> {
                val params: OrderDetailViewModel = target as OrderDetailViewModel
                val params1 = o as BetTwoData
                // refreshTrigger fires before historyData is replaced and before the wallet
                // reloads.
                params.refreshTrigger.onNext(Unit)

                // Copies the bet into a HistoryData. betAmount and orderId each fill two
                // positions, fields the bet lacks are null, and the trailing fields get empty
                // strings or Num defaults such as Num(0.0) and Num(-1).
                val historyData = params1.let { betTwoData ->
                    HistoryData(
                        betTwoData.betAmount,
                        betTwoData.apiBetAmount,
                        null,
                        null,
                        betTwoData.stringId,
                        betTwoData.orderId,
                        betTwoData.status,
                        null,
                        betTwoData.betDateTimeFormat,
                        betTwoData.createdAtTimestamp,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        betTwoData.betAmount,
                        betTwoData.orderId,
                        null,
                        betTwoData.userId,
                        null,
                        betTwoData.jackpotBetData,
                        betTwoData.customRoundData,
                        null,
                        "",
                        "",
                        "",
                        Num(0.0),
                        "",
                        "",
                        "",
                        Num(0.0),
                        Num(0),
                        Num(0.0),
                        "",
                        Num(-1),
                        ""
                    )
                }
                params.historyData.onNext(historyData)

                params.loadWallet()
            }

            24 -> {
                val vm: PaymentGatewayViewModel = target as PaymentGatewayViewModel

                val cover = o as DepositMasterDataCover
                vm.depositMasterData.onNext(cover)
                // Only the first product's name is published, and only if both the product and its
                // name exist. An empty product list leaves productName unchanged.
                cover.products?.firstOrNull()?.let { item ->
                    item.name?.let { vm.productName.onNext(it) }
                }
            }

            25 -> {
                val contact: TransferViewModel = target as TransferViewModel

                // o must be a String and is posted unchanged as the transfer message.
                contact.message.onNext(o as String)
            }

            26 -> {
                val contact: WalletViewModel = target as WalletViewModel

                // firstLoad is set before loadWallet, so loadWallet runs with firstLoad already
                // true.
                contact.firstLoad.onNext(true)
                contact.loadWallet()
            }

            27 -> {
                val activity: LoginFragment = target as LoginFragment

                // Opens ResetPasswordActivity; requireContext throws if LoginFragment is detached.
                activity.requireContext().let { ctx ->
                    activity.startActivity(Intent(ctx, ResetPasswordActivity::class.java))
                }
            }

            28 -> {
                val callback: BaseBindingFragment = target as BaseBindingFragment

                val message: String = o as String
                // Empty messages are skipped, and so are activities that are finishing. Otherwise
                // the message is posted with runOnUiThread, so MessageRunnable runs on the main
                // thread whichever thread emitted.
                if (message.isNotEmpty() && !callback.requireActivity().isFinishing) {
                    callback.requireActivity().runOnUiThread(
                        MessageRunnable(message, 1, callback),
                    )
                }
            }

            else -> {
                val input: CurrencyViewModel = target as CurrencyViewModel

                // o is ignored. Null entries are dropped and the rest are copied into a new
                // ArrayList; nothing is emitted when master data or its currency list is missing.
                input.repo.getMasterDataCover()?.currencyList?.let {
                    input.currencies.onNext(ArrayList(it.filterNotNull()))
                }
            }
        }

    }

    /**
     * Requires target to be a ParameterizedType such as EnumMap<Thread.State, String>, whose first
     * type argument is a plain Class. A raw EnumMap, or an EnumMap<K, V> whose K is not a Class,
     * throws JsonIOException.
     */
    override fun construct(): Any {
        val type: Type = target as Type

        val rawType: Type
        if (type is ParameterizedType) {
            // Index 0 is the key type; the value type is not checked.
            rawType = type.actualTypeArguments[0]
            if (rawType !is Class<*>) {
                throw JsonIOException("Invalid EnumMap type: $type")
            } else {
                // Returns an empty map that the caller fills, as Gson does when it reads the
                // entries of a JSON object into the constructed instance.
                val keyType: Class<*> = rawType
                // Generic arguments are erased; the map is keyed by keyType at runtime.
                @Suppress("UNCHECKED_CAST")
                return EnumMap<Thread.State, Any?>(keyType as Class<Thread.State>)
            }
        } else {
            // A type that is not parameterized cannot supply a key class, so it is rejected with
            // the same message as a non-Class key.
            throw JsonIOException("Invalid EnumMap type: $type")
        }
    }
}
