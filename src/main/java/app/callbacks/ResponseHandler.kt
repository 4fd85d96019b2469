/*
 * Turns one response or error into updates on the view model that asked for it, with branch
 * choosing which view model that is. Each branch casts owner to one view-model type and payload to
 * the response or ErrorInfo that its request yields. It then pushes data into that view model's
 * subjects, or passes errors to handleError and sets field errors. ProfileViewModel.fetchProfile
 * uses branch 0 as its error callback.
 */
package app.callbacks

import com.evneren.master4d.server.response.ErrorInfo
import com.evneren.master4d.server.response.JsonAllBlog
import com.evneren.master4d.server.response.JsonBet2LotteryPool
import com.evneren.master4d.server.response.JsonBonusCommission
import com.evneren.master4d.server.response.JsonCancelBet
import com.evneren.master4d.server.response.JsonCmsData
import com.evneren.master4d.server.response.JsonGetPackageInfo

import app.enums.HomeDestination
import app.gson.GsonProvider
import app.ui3.BaseViewModel
import app.viewmodel.BlogActivityViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PackageSelectionViewModel
import app.referral2.AddCommissionViewModel
import app.referral2.AffiliateGroupViewModel2
import app.referral2.RenameUsernameViewModel
import app.events.AddBankViewModel
import app.events.OrderDetailViewModel
import app.events.PaymentGatewayViewModel
import app.events.TransferViewModel
import app.bet.BetThreeViewModel

/**
 * The owner and branch must belong together: invoke casts owner by branch, so a branch meant for
 * another view model throws ClassCastException when the response arrives.
 */
class ResponseHandler(
    val owner: BaseViewModel,
    val branch: Int,
) : (Any?) -> Unit {

    /**
     * Payload is untyped, so each branch casts it to what its caller's request produces; a
     * mismatch throws here.
     */
    override fun invoke(payload: Any?) {
        when (branch) {
            0 -> { // ProfileViewModel
                val vm = owner as ProfileViewModel
                val errorInfo = payload as ErrorInfo
                vm.handleError(errorInfo, true)
            }
            1 -> { // BlogActivityViewModel
                val vm = owner as BlogActivityViewModel
                val result = payload as JsonAllBlog
                // A null data list emits nothing, so allBlogs keeps the value it had.
                result.data?.let { vm.allBlogs.onNext(it) }
            }
            2 -> { // MainViewModel
                val vm = owner as MainViewModel
                val sm = vm.sessionManager
                val response = payload as JsonCmsData
                response.data?.let {
                    // The CMS data is stored as JSON in preferences under "CMS"; when data is null
                    // the cached copy is left as it was.
                    sm.sharedPreference.put(GsonProvider.getGson().toJson(it), "CMS")
                }
                val destination = vm.selectedTab
                // Logged in means a non-empty access token; missing user info counts as logged
                // out.
                val loggedIn = !sm.getUserInfo()?.accessToken.isNullOrEmpty()
                if (loggedIn) {
                    vm.loadWallet()
                    if (sm.getUserInfo()?.selectPackageFlag == true) vm.selectPackageEvent.onNext(Unit)
                    vm.loggedInState.onNext(true)
                }
                // HOME is always emitted first, and JOIN_NOW follows it when guestState is false
                // and joinNowState holds a value, so subscribers may see both, in that order.
                destination.onNext(HomeDestination.HOME)
                if (vm.guestState.value == false && vm.joinNowState.subject.value != null) {
                    destination.onNext(HomeDestination.JOIN_NOW)
                }
                vm.updateBottomNavigation()
            }
            3 -> { // PackageSelectionViewModel
                val vm = owner as PackageSelectionViewModel
                val result = payload as JsonGetPackageInfo
                // packageInfo is only updated when updateEmptyState accepts the rank list.
                if (vm.updateEmptyState(result.data?.rankList)) {
                    result.data?.let { vm.packageInfo.onNext(it) }
                }
            }
            4 -> { // AddCommissionViewModel
                val vm = owner as AddCommissionViewModel
                val data = payload as JsonBonusCommission
                val list = data.data?.commissionRecords?.bonusCommissionList
                if (vm.validateList(list)) {
                    // Paging works like this: with lastPage 3 and page 1, page becomes 2 and
                    // hasMore is 3 >= 2, which is true; from page 3 it becomes 4 and hasMore turns
                    // false.
                    data.data?.commissionRecords?.lastPage?.let { vm.lastPage.onNext(it.toInt()) }
                    // The page only advances if it already holds a value; missing values count as
                    // 0 in the comparison below.
                    vm.page.value?.let { vm.page.onNext(it + 1) }
                    vm.hasMore.onNext((vm.lastPage.value ?: 0) >= (vm.page.value ?: 0))
                    data.data?.commissionRecords?.bonusCommissionList
                        ?.let { with(vm) { it.mergeListState(vm.listState, vm.emptyState, vm.loadingState) } }
                }
            }
            5 -> { // AffiliateGroupViewModel2
                val vm = owner as AffiliateGroupViewModel2
                val errorInfo = payload as ErrorInfo
                vm.handleError(errorInfo, true)
            }
            6 -> { // RenameUsernameViewModel
                val vm = owner as RenameUsernameViewModel
                val errorInfo = payload as ErrorInfo
                val handled = vm.handleError(errorInfo, true)
                val validation = vm.validation
                if (handled) {
                    // Field errors are only set when handleError returns true and the server sent
                    // an error object.
                    errorInfo.error?.let { err ->
                        BaseViewModel.setFieldError(validation, err.name)
                        BaseViewModel.setFieldError(validation, err.userId)
                    }
                }
            }
            7 -> { // AddBankViewModel
                val vm = owner as AddBankViewModel
                val errorInfo = payload as ErrorInfo
                val shouldHandle = vm.handleError(errorInfo, true)
                val errCover = errorInfo.error
                // All three inputs get their errors only when handleError returns true and error
                // is non-null.
                if (shouldHandle && errCover != null) {
                    BaseViewModel.setFieldError(vm.maskedAccount, errCover.bankId)
                    BaseViewModel.setFieldError(vm.accountNumberInput, errCover.bankAccountNo)
                    BaseViewModel.setFieldError(vm.accountNumberConfirm, errCover.bankHolderName)
                }
            }
            8 -> { // OrderDetailViewModel
                val vm = owner as OrderDetailViewModel
                val data = payload as JsonCancelBet
                // Only a confirmed void broadcasts CANCEL_BET, with no intent, and then closes the
                // screen; false or null does nothing.
                if (data.data?.voidStatus == true) {
                    vm.signalManager.emitEvent("CANCEL_BET", null)
                    vm.backEvent.onNext(Unit)
                }
            }
            9 -> { // PaymentGatewayViewModel
                val vm = owner as PaymentGatewayViewModel
                val errorInfo = payload as ErrorInfo
                val shouldHandle = vm.handleError(errorInfo, true)
                val errCover = errorInfo.error
                if (shouldHandle && errCover != null) {
                    BaseViewModel.setFieldError(vm.validateData, errCover.amount)
                }
            }
            10 -> { // TransferViewModel
                val vm = owner as TransferViewModel
                val errorInfo = payload as ErrorInfo
                vm.handleError(errorInfo, true)
            }
            else -> { // BetThreeViewModel
                val vm = owner as BetThreeViewModel
                val data = payload as JsonBet2LotteryPool
                // Missing data or a missing flag counts as false.
                val showLoading = data.data?.has3pmPool ?: false
                vm.loadingFlag.onNext(showLoading)
            }
        }
    }
}
