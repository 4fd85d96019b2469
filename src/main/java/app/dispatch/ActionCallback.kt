/*
 * Routes a single event to one handler chosen by the integer type given at construction, so one
 * class can serve as an Rx Consumer for many screens, view models and view bindings. Each branch
 * casts the stored target, and usually the incoming value, to the concrete type it expects. It
 * then pushes onto that target's subjects, starts an activity, shows a dialog or sets a view
 * property. No state is kept between calls, and every effect lands on the target.
 * HomeAnnouncementViewModel, for instance, builds one with type 0 and itself as target, so closing
 * its dialog saves the announcement flag.
 */
package app.dispatch

import android.content.Intent
import app.callbacks.ChangePasswordViewModel
import app.callbacks.EditProfileViewModel
import app.util.ValidationUtils
import app.customicon.CustomAppNameDialogListener
import app.databinding.SliderFormBinding
import app.databinding.TabPagerSimpleBinding
import app.events.AddBankViewModel
import app.events.BankTransferViewModel
import app.intentextras.SettingFragment
import app.memberreport.MemberReportFragment
import app.referral.AffiliateSelectionDialog
import app.referral2.AddCommPlanViewModel
import app.referral2.AffiliateGroupViewModel
import app.referral2.AffiliateGroupViewModel2
import app.referral2.MemberReportViewModel
import app.referral2.MyReferralViewModel
import app.referral2.RenameUsernameViewModel
import app.referral2.TurnoverViewModel
import app.ui2.PaymentGatewayFragment
import app.ui2.WalletFragment
import app.util.FormatUtils
import app.util.ViewUtils
import app.viewmodel.BlogActivityViewModel
import app.viewmodel.ChangeDisplayFontSizeViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PackageSelectionViewModel
import model.HistoryOrderType
import com.evneren.master4d.R
import com.evneren.master4d.base.BaseWebViewActivity
import com.evneren.master4d.common.model.CommonDialogModel
import com.evneren.master4d.server.response.BankOption as CommonOption
import com.evneren.master4d.module.account.ui.activity.ProfileActivity
import com.evneren.master4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.master4d.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.master4d.module.main.ui.activity.CustomAppNameAndIconActivity
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.master4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.master4d.module.wallet.ui.activity.WithdrawActivity
import com.google.gson.internal.ObjectConstructor
import com.google.gson.JsonIOException
import io.reactivex.rxjava3.functions.Consumer
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

/**
 * Handles an event for the object held in [target]; [type] selects the handler.
 * As an object constructor it always fails, using [target] as the message.
 */
class ActionCallback(val target: Any?, val type: Int) : Consumer<Any>, ObjectConstructor<Any> {
    /**
     * Every branch casts with as, so a target or value of the wrong class for the chosen type
     * throws ClassCastException rather than being ignored.
     */
    override fun accept(value: Any) {
        when (type) {
            0 -> {
    val target = target as HomeAnnouncementViewModel
      val sessionManager = target.sessionManager
      val shown = value as Boolean
      if (shown) {
        // Today's date is written in the day, short month and four-digit year format given here,
        // and true records that the announcement was shown.
        val dateString = FormatUtils.formatDate(Calendar.getInstance().time, "dd-MMM-yyyy")
        sessionManager.preferences.put(dateString, "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT")
        sessionManager.preferences.put(true, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")
      } else {
        // Unchecking clears both entries, writing an empty date and false, so the pair never keeps
        // a stale date.
        sessionManager.preferences.put("", "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT")
        sessionManager.preferences.put(false, "APP_PREFERENCE_SHOWN_ANNOUNCEMENT")
      }
      // Fires in both branches, after the preferences are written.
      target.refreshEvent.onNext(Unit)
            }
            1 -> {
    val target = target as HomeViewModel
    // The loading event fires only for a logged-in user; otherwise the call does nothing.
    if (target.checkLoggedIn()) {
      target.loadingEvent.onNext(Unit)
    }
            }
            2 -> {
    val target = target as ChangePasswordViewModel
    val valid = value as Boolean
    // A valid flag alone is not enough: a present password that fails the six-length check reports
    // the invalid-format message and returns, so the required-field update below is skipped.
    if (valid) {
      val password = target.newPasswordInput.value
      if (password != null && !FormatUtils.isSixLength(password)) {
        ValidationUtils.updateValidation(R.string.password_invalid_error_message, false, null, 2, target.newPasswordError)
        return
      }
    }
    // Reached when value is false, when the password is null, or when it passes the length check;
    // valid is passed straight through as the flag.
    ValidationUtils.updateValidation(R.string.password_is_required, valid, null, 2, target.newPasswordError)
            }
            3 -> {
    val target = target as EditProfileViewModel
    val input = value as String
    target.name.onNext("$input")
            }
            4 -> {
    val target = target as ChangeDisplayFontSizeActivity
    val intent = Intent(target, CustomSplashScreenActivity::class.java)
    // Combining the two flags clears the current task, so the splash screen starts a fresh task
    // and back does not return to the font size screen.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    target.startActivity(intent)
            }
            5 -> {
    val target = target as CustomAppNameAndIconActivity
    // Only the confirmation dialog is shown here; CustomAppNameDialogListener receives the user's
    // choice.
    ViewUtils.showDialog(
      target.supportFragmentManager,
      CommonDialogModel(
        target.getString(R.string.custom_app_name_and_icon),
        target.getString(R.string.app_will_close_once_changes_is_made_please_reopen_app_to_continue_using_out_service),
        target.getString(R.string.confirm),
        target.getString(R.string.cancel),
        R.drawable.ic_custom_gradient_24dp,
        true
      ),
      CustomAppNameDialogListener(target)
    )
            }
            6 -> {
    val target = target as MainActivity
    target.startActivity(Intent(target.packageContext, ProfileActivity::class.java))
            }
            8 -> {
    val target = target as SliderFormBinding
    val value = value as Double
    // The payload arrives as a Double and is narrowed to Float for the slider.
    target.amountSlider.value = value.toFloat()
            }
            9 -> {
    val target = target as SettingFragment
    ViewUtils.showDialog(
      target.childFragmentManager,
      CommonDialogModel(
        "",
        target.getString(R.string.app_is_up_to_date),
        target.getString(R.string.ok),
        "",
        R.drawable.ic_version_up_to_date_gradient_24dp,
        true
      ),
      null
    )
            }
            10 -> {
    val target = target as MemberReportFragment
    val selectionEnabled = value as Boolean
    // Nothing changes while the adapter subject holds no value.
    target.memberReportAdapter.value?.selectionEnabled = selectionEnabled
            }
            11 -> {
    val target = target as BlogActivityViewModel
    target.getBlogs()
            }
            12 -> {
    val target = target as ChangeDisplayFontSizeViewModel
    val value = value as Float
    // Rounds to two decimals half up; for example 1.125f becomes 1.13.
    val newValue = BigDecimal(value.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
    target.scaleSmall.onNext(newValue)
    // Each heading size is multiplied by the rounded factor, and 1.0 is used when headingSizes or
    // one of its parts is absent; headings of 20 and 16 at 1.13 give about 22.6 and 18.08.
    target.labelSizes.onNext(Pair(
      newValue * (target.headingSizes.value?.first?.toFloat() ?: 1.0f),
      newValue * (target.headingSizes.value?.second?.toFloat() ?: 1.0f),
    ))
            }
            13 -> {
    val target = target as MainViewModel
    // Logged in means the stored access token is non-null and non-empty, so missing user info
    // yields false.
    target.loggedIn.onNext(target.sessionManager.getUserInfo()?.accessToken.isNullOrEmpty().not())
    target.loadAffiliateGroup()
            }
            14 -> {
    val target = target as PackageSelectionViewModel
    target.getPackages()
            }
            15 -> {
    val target = target as TabPagerSimpleBinding
    val value = value as Int
    // The value is the index of the page to show.
    target.viewPager.currentItem = value
            }
            16 -> {
    val target = target as OrderDetailActivity
      val share = value as Boolean
      target.shareVisibleRelay.onNext(share)
      // Called after the relay gets the new flag, so the options menu is rebuilt and can read it.
      target.invalidateOptionsMenu()
            }
            17 -> {
    val target = target as WithdrawActivity
    val intent = Intent(target.packageContext, HistoryActivity::class.java)
    intent.putExtra("OPEN_TYPE", HistoryOrderType.WITHDRAW_ORDER)
    target.startActivity(intent)
    // Finishing after the start removes the withdraw screen, so back from history skips it.
    target.finish()
            }
            18 -> {
    val target = target as AffiliateSelectionDialog
    target.dismiss()
            }
            19 -> {
    val target = target as PaymentGatewayFragment
      val url = value as String
      val selectedId = target.selectedId.value
      // The title stays null if there is no selected id, no selected deposit, no gateway list or
      // no entry for that id, and the intent then carries a null title.
      val title = selectedId?.let { selectedId ->
        target.selectedDeposit.value?.paymentGatewayList?.let { paymentGatewayList ->
          paymentGatewayList[selectedId]?.name
        }
      }
      val intent = Intent(target.requireContext(), BaseWebViewActivity::class.java)
      intent.putExtra("URL", url)
      intent.putExtra("TITLE", title)
      target.startActivity(intent)
            }
            20 -> {
    val target = target as WalletFragment
    target.startActivity(Intent(target.requireContext(), HistoryActivity::class.java))
            }
            21 -> {
    val target = target as AddCommPlanViewModel
    target.submit()
            }
            22 -> {
    val target = target as AffiliateGroupViewModel
    target.loadAffiliateGroup()
            }
            23 -> {
    val target = target as AffiliateGroupViewModel2
    target.refreshTrigger.onNext(Unit)
            }
            24 -> {
    val target = target as MemberReportViewModel
    // Both checks always run, so both triggers fire when both fields are empty. Loading happens
    // only when toDate and fromDate are both present.
    var isValid = true
    if (target.toDate.value.isNullOrEmpty()) {
      target.retryTrigger2.onNext(Unit)
      isValid = false
    }
    if (target.fromDate.value.isNullOrEmpty()) {
      target.refreshTrigger2.onNext(Unit)
      isValid = false
    }
    if (isValid) {
      target.firstLoad.onNext(true)
      target.loadMemberReport()
    }
            }
            25 -> {
    val target = target as MyReferralViewModel
    target.loadCommPlanCover()
            }
            26 -> {
    val target = target as RenameUsernameViewModel
    target.refreshTrigger.onNext(Unit)
            }
            27 -> {
    val target = target as TurnoverViewModel
    // Emits only when a referral cover with a non-null referrer link exists.
    target.referralCover.value?.referrerLink?.let { target.errorMessage7.onNext(it) }
            }
            28 -> {
    val target = target as AddBankViewModel
    // Unchecked cast: only the outer ArrayList is checked at runtime, so the element type is not
    // verified here.
    val options = value as ArrayList<CommonOption>
    target.bankOptions.onNext(options)
            }
            else -> {
              // Every type not matched above, including 7, lands here, so the target must be a
              // BankTransferViewModel and the value Unit.
              val target = target as BankTransferViewModel
              val param = value as Unit
              target.successEvent.onNext(param)
            }
        }
    }

    /**
     * The target must be a String or null; any other object makes the cast throw
     * ClassCastException before the JsonIOException is built.
     */
    override fun construct(): Any = throw JsonIOException(target as String?)
}
