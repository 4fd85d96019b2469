/*
 * One class serves as an RxJava consumer, a Gson object constructor, a Firebase component factory
 * and a synchronization critical section, and the target and kind passed to its constructor decide
 * what each call does. accept switches on kind and casts target to the screen, binding or view
 * model that kind expects. It then casts the item to the payload that kind expects and pushes
 * values into subjects, starts screens, shows dialogs or makes API calls. If kind, target and item
 * do not match, the first cast that fails throws a ClassCastException. The other three interfaces
 * ignore kind and use only the target.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import app.callbacks.ApiErrorHandler
import app.callbacks.ApiResponseHandler
import app.callbacks.ChangePasswordViewModel
import app.callbacks.EditProfileViewModel
import app.callbacks.ErrorCallback
import app.callbacks.NonEmptyStringFilter
import app.callbacks.NonEmptyStringPredicate
import app.callbacks.ProfileViewModel
import app.callbacks.ResponseCallback
import app.callbacks.StringLengthCheck
import app.callback.DelegatingCallback
import app.databinding.MainBinding
import app.databinding.SpinnerButtonBinding
import app.databinding.SplashScreenBinding
import app.enums.HomeDestination
import model.AffiliateGroupType as SpinnerType
import app.events.AddBankViewModel
import app.events.BankTransferViewModel
import app.events.HistoryViewModel
import app.events.WalletViewModel
import app.events.WithdrawViewModel
import app.gson.GsonProvider
import app.intentextras.PackageSelectionDialog
import app.intentextras.SettingFragment
import app.memberreport.MemberReportFragment
import app.network2.ApiClient
import app.referral2.AffiliateGroupSelectViewModel
import app.referral2.AffiliateGroupViewModel2
import app.referral2.MemberReportViewModel
import app.referral2.MyReferralUserViewModel
import app.referral2.RenameUsernameViewModel
import app.ui2.WalletFragment
import app.ui3.BaseViewModel
import app.ui3.DisplayState
import app.util.FormatUtils
import app.util.ValidationUtils
import app.util.ViewUtils
import app.viewmodel.ChangeDisplayFontSizeViewModel
import app.viewmodel.MainViewModel
import api.AccountApi
import api.AffiliateApi
import com.evneren.master4d.R
import com.evneren.master4d.base.SpinnerModel
import com.evneren.master4d.base.SpinnerModelListData
import com.evneren.master4d.common.model.CommonDialogModel
import com.evneren.master4d.module.affiliate.ui.activity.AddCommissionPlanActivity
import com.evneren.master4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.master4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.master4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.master4d.server.body.ChangePasswordParams
import com.evneren.master4d.server.body.UpdateMemberAffiliateGroupParam
import com.evneren.master4d.server.response.User
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.concurrent.Executor

/**
 * Runs the callback picked by [kind] against [target].
 */
class DispatchConsumer(@JvmField val target: Any?, @JvmField val kind: Int) :
  io.reactivex.rxjava3.functions.Consumer<Any>,
  ObjectConstructor<Any>,
  com.google.firebase.components.ComponentFactory<Any>,
  com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?> {

    /**
     * Runs as a critical section of the synchronization guard. The target must be an event store,
     * and the result of its cleanUp call goes back unchanged to whoever runs the guard.
     */
    override fun execute(): Any? {
      return (target as com.google.android.datatransport.runtime.scheduling.persistence.EventStore).cleanUp()
    }

    /**
     * Each branch casts the item first, even when the value is never used, so a payload of the
     * wrong type throws before any side effect happens. Kinds that have no branch of their own,
     * such as 6, 13 and 23, fall into the last branch and expect a withdraw view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(item: Any) {
      when (kind) {
        0 -> {
          val viewModel = target as HomeAnnouncementViewModel
          val index = item as Int
          // Forwards the received page index unchanged to the page subject of the announcement
          // view model.
          viewModel.pageIndex.onNext(index)
        }
        1 -> {
          val viewModel = target as HomeViewModel
          item as Unit
          // Gson serializes null as the JSON text null. This overwrites the stored affiliate group
          // type with a value that kind 12 later parses back to null and treats as no group, and
          // the announcements are then reloaded.
          viewModel.sessionManager.sharedPreference.put(GsonProvider.getGson().toJson(null), "AFFILIATE_GROUP_TYPE")
          viewModel.loadAnnouncements()
        }
        2 -> {
          // Re-validates the three password fields and submits the change once all of them pass.
          val viewModel = target as ChangePasswordViewModel
          item as Unit
          val currentPassword = viewModel.currentPasswordInput
          val currentPasswordResult = currentPassword.map(NonEmptyStringFilter)
          // Each input is mapped through its own check, and the result feeds a consumer that
          // updates that field's error state. The three error fields are read right after these
          // subscriptions, so submission depends on whatever state they hold at that point.
          viewModel.subscribeFlowable(currentPasswordResult, ViewModelConsumer(viewModel, 2))
          val newPassword = viewModel.newPasswordInput
          val newPasswordResult = newPassword.map(NonEmptyStringPredicate)
          viewModel.subscribeFlowable(newPasswordResult, InputStateConsumer(viewModel, 2))
          val confirmPassword = viewModel.confirmPasswordInput
          val confirmPasswordResult = confirmPassword.map(StringLengthCheck(0))
          viewModel.subscribeFlowable(confirmPasswordResult, FieldStateConsumer(viewModel, 3))
          val fields = listOf(viewModel.currentPasswordError, viewModel.newPasswordError, viewModel.confirmPasswordError)
          if (ValidationUtils.allValid(fields)) {
            // The request body starts with every field null and is then filled from the current
            // values of the three inputs.
            val body = ChangePasswordParams(null, null, null, null)
            body.currentPassword = currentPassword.value
            body.newPassword = newPassword.value
            body.newPasswordConfirmation = confirmPassword.value
            // The signature covers the current password followed by the new one, joined with no
            // separator. The confirmation value is not part of it.
            body.signature = viewModel.signatureManager.sign("" + currentPassword.value + newPassword.value)
            // The same random tag is passed to the API client factory and to callApi, which ties
            // the created client to this request. The loading state is emitted before the call
            // starts.
            val uniqueTag = BaseViewModel.generateRandomTag()
            viewModel.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
            val api = ApiClient.create(AccountApi::class.java, uniqueTag, 60L) as AccountApi
            viewModel.callApi(api.changePassword(body), app.callbacks.CallbackDispatcher(viewModel, 0), ApiErrorHandler(viewModel, 0), true, uniqueTag)
          }
        }
        3 -> {
          val viewModel = target as EditProfileViewModel
          val user = item as User
          viewModel.user.onNext(user)
        }
        4 -> {
          val viewModel = target as ProfileViewModel
          item as Unit
          // A username is emitted only when both the current user and that user's username are
          // present. Otherwise nothing happens.
          viewModel.userState.value?.let { user ->
            user.username?.let { username ->
              viewModel.stringEvent.onNext(username)
            }
          }
        }
        5 -> {
          val binding = target as MainBinding
          val title = item as String
          binding.toolbar.titleTextView.setText(title)
        }
        7 -> {
          val activity = target as AddCommissionPlanActivity
          val list = item as ArrayList<com.evneren.master4d.server.response.SideCommRate?>
          // The items are replaced only if the adapter subject already holds an adapter. Otherwise
          // the received list is dropped.
          activity.planAdapter.value?.replaceItems(list)
        }
        8 -> {
          val dialog = target as PackageSelectionDialog
          item as Unit
          dialog.dismissAllowingStateLoss()
        }
        9 -> {
          val fragment = target as SettingFragment
          item as Unit
          val intent = Intent(fragment.requireContext(), CustomSplashScreenActivity::class.java)
          // Combining NEW_TASK with CLEAR_TASK removes the existing back stack, so the splash
          // screen becomes the only activity in the new task.
          intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
          fragment.startActivity(intent)
        }
        10 -> {
          val fragment = target as MemberReportFragment
          val list = item as ArrayList<com.evneren.master4d.server.response.ReferralUser?>
          // As in kind 7, the referral list reaches the adapter only when the subject already
          // holds one.
          fragment.adapterSubject.value?.replaceItems(list)
        }
        11 -> {
          // Lowers the font size by one step while it is above the minimum.
          val viewModel = target as ChangeDisplayFontSizeViewModel
          item as Unit
          val fontSize = viewModel.fontSize.value
          if (fontSize != null) {
            val model = viewModel.displaySize.value
            // With fontSize 16, fontMin 12 and fontStep 2, the new size is 14; at 12 nothing is
            // emitted. When no display model is present, the minimum and the step both default to
            // zero, so any positive size is emitted again unchanged.
            if (fontSize > (model?.fontMin ?: 0.0f)) {
              viewModel.newFontSize.onNext(fontSize - (viewModel.displaySize.value?.fontStep ?: 0.0f))
            }
          }
        }
        12 -> {
          // Routes according to the stored affiliate group type.
          val viewModel = target as MainViewModel
          item as Unit
          val rawValue = viewModel.sessionManager.sharedPreference.get("", "AFFILIATE_GROUP_TYPE") as String
          // Gson parses the stored value only when it has length greater than zero. A zero-length
          // value counts as no group type and leads to the default event, and so does the JSON
          // null written by kind 1.
          val affiliateGroupType = if (rawValue.length > 0) GsonProvider.getGson().fromJson(rawValue, String::class.java) as String? else null
          if (affiliateGroupType == "rebate_share") {
            val currentDest = viewModel.homeDestination.value
            // Navigation changes only when home is not already on the referral destination, so
            // repeated signals neither re-emit the destination nor update the bottom navigation
            // again.
            if (currentDest != HomeDestination.REFERRAL) {
              viewModel.homeDestination.onNext(HomeDestination.REFERRAL)
              viewModel.updateBottomNavigation()
            }
          } else if (affiliateGroupType == "turnover_two") {
            viewModel.turnoverTwoEvent.onNext(Unit)
          } else {
            viewModel.defaultEvent.onNext(Unit)
          }
        }
        14 -> {
          val activity = target as HistoryActivity
          val (action, intent) = item as Pair<String, Intent>
          // Only these two action strings change swiping. Any other action is ignored, and so is
          // the intent in the pair.
          if (action == "ENABLE_VIEW_PAGER_SWIPE") {
            activity.binding.viewPager.setUserInputEnabled(true)
          } else if (action == "DISABLE_VIEW_PAGER_SWIPE") {
            activity.binding.viewPager.setUserInputEnabled(false)
          }
        }
        15 -> {
          val activity = target as WithdrawActivity
          item as Unit
          // The dialog asks the user to confirm removing the bank details. The answer goes to a
          // DelegatingCallback built with this activity and kind 1.
          ViewUtils.showCommonDialog(
            activity.supportFragmentManager,
            CommonDialogModel(
              activity.getString(R.string.remove_bank_details),
              activity.getString(R.string.confirm_to_remove),
              activity.getString(R.string.yes),
              activity.getString(R.string.no),
              R.drawable.ic_remove_bank_gradient_24dp,
              true,
            ),
            DelegatingCallback(activity, 1),
          )
        }
        16 -> {
          val binding = target as SpinnerButtonBinding
          val name = item as String
          binding.spinnerTwo.setEditTextText(name)
        }
        17 -> {
          val fragment = target as WalletFragment
          item as Unit
          fragment.startActivity(Intent(fragment.requireContext(), WithdrawActivity::class.java))
        }
        18 -> {
          val viewModel = target as AffiliateGroupSelectViewModel
          item as Unit
          // The encoded id of the selected group is sent. With no selection, the parameter is
          // built with null.
          val param = UpdateMemberAffiliateGroupParam(viewModel.selectedGroup.value?.encodedId)
          val uniqueTag = BaseViewModel.generateRandomTag()
          val api = ApiClient.create(AffiliateApi::class.java, uniqueTag, 60L) as AffiliateApi
          viewModel.callApi(api.updateMemberAffiliateGroup(param), ResponseCallback(viewModel, 4), ErrorCallback(viewModel, 1), true, uniqueTag)
        }
        19 -> {
          val viewModel = target as AffiliateGroupViewModel2
          item as Unit
          // Username and group name are emitted independently, so a model that lacks one still
          // updates the other.
          viewModel.groupModel.value?.let { model ->
            model.username?.let { username ->
              viewModel.username.onNext(username)
            }
            model.groupName?.let { groupName ->
              viewModel.groupName.onNext(groupName)
            }
          }
        }
        20 -> {
          val viewModel = target as MemberReportViewModel
          val currentDate = item as String
          viewModel.fromDate.onNext(currentDate)
        }
        21 -> {
          val viewModel = target as MyReferralUserViewModel
          val (action, intent) = item as Pair<String, Intent>
          // Only the refresh action raises the first-load flag and then reloads the referral
          // users. Any other action string is ignored.
          if (action == "REFRESH_REFERRAL_LIST") {
            viewModel.firstLoad.onNext(true)
            viewModel.loadReferralUsers()
          }
        }
        22 -> {
          val viewModel = target as RenameUsernameViewModel
          val baseUsername = item as String
          viewModel.username.onNext(baseUsername)
        }
        24 -> {
          val binding = target as SplashScreenBinding
          val text = item as String
          binding.versionCodeTextView.setText(text)
        }
        25 -> {
          val viewModel = target as AddBankViewModel
          item as Unit
          val items = ArrayList<SpinnerModelListData>()
          val names = viewModel.bankNames.value
          // A missing bank list is treated as empty, so a spinner model with no entries is still
          // emitted.
          for (name in names ?: ArrayList()) {
            items.add(SpinnerModelListData(name))
          }
          viewModel.spinnerSelection.onNext(SpinnerModel(R.string.bank, SpinnerType.BANK, items))
        }
        26 -> {
          val viewModel = target as BankTransferViewModel
          val accountNumber = item as String
          viewModel.accountNumber.onNext(accountNumber)
        }
        27 -> {
          val viewModel = target as HistoryViewModel
          val fromDate = item as String
          viewModel.fromDate.onNext(fromDate)
        }
        28 -> {
          val viewModel = target as WalletViewModel
          item as Unit
          // The first-load flag is raised before the wallet reload starts.
          viewModel.firstLoad.onNext(true)
          viewModel.loadWallet()
        }
        else -> {
          // Toggles between the formatted balance and a masked one.
          val viewModel = target as WithdrawViewModel
          item as Unit
          val balance = viewModel.amountInput
          val sessionManager = viewModel.sessionManager
          // Here the processing flag works as a visibility toggle. When it is true, the real
          // balance is formatted and shown and the flag is cleared. When it is false, the currency
          // followed by asterisks is shown and the flag is set, so two signals in a row return to
          // the starting display.
          if (viewModel.isProcessing.value == true) {
            val value = sessionManager.userInfo?.balance
              ?.let { amount ->
                FormatUtils.formatAmount(sessionManager.getCurrency()?.currency, 14, amount)
              }
            // If the user info or its balance is absent, the formatted value is null and its
            // string form is emitted.
            balance.onNext(value.toString())
            viewModel.isProcessing.onNext(false)
          } else {
            balance.onNext(sessionManager.getCurrency()?.currency + " *****")
            viewModel.isProcessing.onNext(true)
          }
        }
      }
  }

  /**
   * The target must be a qualified key. Creation is delegated to the factory of the default
   * heartbeat controller component, so the result is whatever that factory builds for the given
   * container.
   */
  override fun create(container: com.google.firebase.components.ComponentContainer): Any {
    val executorKey = target as com.google.firebase.components.Qualified<*>
    return com.google.firebase.heartbeatinfo.DefaultHeartBeatController.component().factory.create(container)
  }

  /**
   * Builds an empty EnumSet for Gson from the target type. For EnumSet<Color>, the only type
   * argument is the Color class, which gives noneOf(Color). A raw EnumSet type, or an argument
   * that is a wildcard or type variable rather than a class, throws JsonIOException naming the
   * type.
   */
  @Suppress("UNCHECKED_CAST")
  override fun construct(): Any {
    val elementType = target as Type

    if (elementType !is ParameterizedType) {
      throw JsonIOException("Invalid EnumSet type: " + elementType.toString())
    }

    val enumType = elementType.actualTypeArguments[0]
    if (enumType !is Class<*>) {
      throw JsonIOException("Invalid EnumSet type: " + elementType.toString())
    }

    return EnumSet.noneOf<Nothing>(enumType as Class<Nothing>)
  }
}
