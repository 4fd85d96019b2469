/*
 * Routes one callback argument to one of eleven numbered handlers plus a default, chosen by the
 * integer branch fixed at construction, so one Function1 class can serve several view models, a
 * dialog fragment and a collection formatter. Each branch casts target and arg to the types it
 * expects, so a mismatched pairing throws ClassCastException only when invoked. Most branches push
 * results into the target's Rx subjects or pass an ErrorInfo to handleError with true. Branch 4
 * alone returns a String; every other path returns Unit, and any branch outside 0 to 10 lands in
 * the bet-pool handler.
 */
package app.dispatch

import android.view.View
import app.bet.BetTwoViewModel
import app.callbacks.EditProfileViewModel
import model.HistoryOrderType
import app.events.HistoryMasterDataViewModel
import app.events.TelcoGatewayViewModel
import app.events.WithdrawViewModel
import app.referral2.MemberReportViewModel
import app.referral2.ReferralUserDetailViewModel
import app.ui3.CommonDialogFragment
import app.viewmodel.BlogFragmentViewModel
import app.viewmodel.PromotionViewModel
import com.evneren.master4d.R
import com.evneren.master4d.module.affiliate.model.AffiliateGroupModel
import com.evneren.master4d.server.response.ErrorInfo
import com.evneren.master4d.server.response.JsonAddPaymentGatewayDeposit
import com.evneren.master4d.server.response.JsonBet2LotteryPool
import com.evneren.master4d.server.response.JsonGetAffiliateGroup
import com.evneren.master4d.server.response.JsonGetDownline
import com.evneren.master4d.server.response.JsonHistoryMasterData
import com.evneren.master4d.server.response.RootResponse

/**
 * Callback that passes its argument to one of several handlers, selected by [branch].
 */
class ApiCallbackHandler(
    val target: Any,
    val branch: Int
) : Function1<Any?, Any?> {

    /**
     * Exactly one branch runs per call; there is no fall-through between them.
     */
    override fun invoke(arg: Any?): Any? {
        when (branch) {
            0 -> {
                val viewModel = target as HomeViewModel
                val error = arg as ErrorInfo

                // Hands the error to the view model with the flag set to true; branches 2, 3 and 9
                // follow the same pattern for other view models.
                viewModel.handleError(error, true)
            }

            1 -> {
                val viewModel = target as EditProfileViewModel
                // The cast only checks the type and its content is never read, so any RootResponse
                // counts as success.
                arg as RootResponse
                // UPDATE_PROFILE goes out on the shared bus before successEvent fires for this
                // screen.
                viewModel.signalManager.emitEvent("UPDATE_PROFILE", null)
                viewModel.successEvent.onNext(Unit)
            }

            2 -> {
                val viewModel = target as BlogFragmentViewModel
                val error = arg as ErrorInfo

                viewModel.handleError(error, true)
            }

            3 -> {
                val viewModel = target as PromotionViewModel
                val error = arg as ErrorInfo

                viewModel.handleError(error, true)
            }

            4 -> {
                // Element formatter used when a collection is turned into a string
                return if (arg === target as kotlin.collections.AbstractCollection<*>) "(this Collection)" else arg.toString()
            }

            5 -> {
                val viewModel = target as MemberReportViewModel
                val response = arg as JsonGetDownline

                // Only a list that passes isValidList advances paging; otherwise the page counters
                // and the list stay untouched.
                if (viewModel.isValidList(response.data?.referralUserList?.userList)) {
                    response.data?.let { data ->
                        data.referralUserList?.lastPage?.let {
                            // lastPage is converted with toInt; when it is null, the previous
                            // lastPage value is kept.
                            viewModel.lastPage.onNext(it.toInt())
                        }
                    }

                    // If currentPage has no value yet, nothing is incremented.
                    viewModel.currentPage.value?.plus(1)?.let { viewModel.currentPage.onNext(it) }
                    // Missing values count as 0. Example: lastPage 5 and currentPage 1, which
                    // becomes 2, gives false.
                    viewModel.isLastPage.onNext((viewModel.currentPage.value ?: 0) > (viewModel.lastPage.value ?: 0))

                    // Appends the new page's users through appendListData, together with the three
                    // referral-user subjects.
                    response.data?.let { data ->
                        data.referralUserList?.userList?.let { list ->
                            viewModel.appendListData(
                                list,
                                viewModel.referralUsersLoaded,
                                viewModel.referralUsersResult,
                                viewModel.referralUsers
                            )
                        }
                    }
                }
            }

            7 -> {
                val viewModel = target as HistoryMasterDataViewModel
                val response = arg as JsonHistoryMasterData

                // Null entries are dropped and the rest copied into a fresh ArrayList; a null data
                // leaves masterDataList without a new value.
                response.data?.let { viewModel.masterDataList.onNext(ArrayList(it.filterNotNull())) }

                // Maps the current order type to a status code: withdraw gives 1, history 2, user
                // transfer 4. Any other state, or none, emits nothing.
                if (viewModel.masterDataState.value == HistoryOrderType.WITHDRAW_ORDER) {
                    viewModel.statusCode.onNext(1)
                } else if (viewModel.masterDataState.value == HistoryOrderType.HISTORY_ORDER) {
                    viewModel.statusCode.onNext(2)
                } else if (viewModel.masterDataState.value == HistoryOrderType.USER_TRANSFER_ORDER) {
                    viewModel.statusCode.onNext(4)
                }
            }

            6 -> {
                val viewModel = target as ReferralUserDetailViewModel
                val response = arg as JsonGetAffiliateGroup

                // A null or empty group list is reported as unexpected_error instead of publishing
                // an empty group model.
                if (response.data.isNullOrEmpty()) {
                    viewModel.errorResId.onNext(R.string.unexpected_error)
                } else {
                    // Name, username and id come from the current referralUser; each is null when
                    // no user has been set.
                    viewModel.affiliateGroup.onNext(
                        AffiliateGroupModel(
                            response.data,
                            viewModel.referralUser.value?.affiliateGroupName,
                            viewModel.referralUser.value?.username,
                            viewModel.referralUser.value?.userId
                        )
                    )
                }
            }

            8 -> {
                val viewModel = target as TelcoGatewayViewModel
                val response = arg as JsonAddPaymentGatewayDeposit

                // Only a non-null redirect link triggers reloadEvent; a response without one has
                // no effect.
                response.data?.paymentGatewayRedirectLink?.let {
                    viewModel.reloadEvent.onNext(it)
                }
            }

            9 -> {
                val viewModel = target as WithdrawViewModel
                val error = arg as ErrorInfo

                viewModel.handleError(error, true)
            }

            10 -> {
                val fragment = target as CommonDialogFragment
                val view = arg as View

                // Notifies the negative-button listener if one is attached, then dismisses.
                // dismissAllowingStateLoss lets the dismissal proceed even after the fragment's
                // state has been saved.
                fragment.callbacks?.onNegativeClick()
                fragment.dismissAllowingStateLoss()
            }

            else -> {
                // Default branch: every branch value not listed above ends up here.
                val viewModel = target as BetTwoViewModel
                val response = arg as JsonBet2LotteryPool

                // isEditing mirrors has3pmPool and defaults to false when data or the flag is
                // missing.
                viewModel.isEditing.onNext(response.data?.has3pmPool ?: false)
                // A missing pool list becomes an empty list, so lotteryPools always receives a
                // value.
                viewModel.lotteryPools.onNext(ArrayList(response.data?.lotteryPoolList.orEmpty().filterNotNull()))
            }
        }
        return Unit
    }
}
