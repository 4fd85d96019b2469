/*
 * Works as one RxJava Consumer whose branch is chosen by typeIndex. Each branch casts owner and
 * the received value to the types it expects, then drives a particular screen or view model.
 * Branches push values into subjects, post runnables onto the UI thread, show dialogs, finish an
 * activity or start the reset-password request. Index 0 restarts history paging, and any index not
 * listed opens the announcement dialog. An owner or value of the wrong type throws
 * ClassCastException when accept runs.
 */
package app.events

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.events.EmptyLayoutRunnable as l1_2
import app.events.FailLayoutRunnable
import app.events.SheetMessageRunnable
import com.evneren.master4d.R
import com.evneren.master4d.common.activity.SpinnerPickerActivity
import com.evneren.master4d.common.model.CommonDialogModel
import com.evneren.master4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.master4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.master4d.server.body.ResetPasswordParams
import com.evneren.master4d.server.response.Currency
import com.evneren.master4d.server.response.DepositMasterDataCover
import app.events.NoInternetLayoutRunnable
import app.announcement.AnnouncementDialogFragment
import app.announcement.HomeFragment
import app.auth.NonEmptyFieldPredicate
import app.auth.RegisterViewModel
import app.auth.ResetPasswordViewModel
import app.bet.BetTwoViewModel
import app.databinding.BetKeyboardBinding
import app.databinding.FormSectionBinding2
import app.databinding.ProfileBinding
import app.dispatch.ErrorDispatcher
import app.listeners.RemoveNumberListener
import app.network2.ApiClient
import app.ui3.ActivityRunnable
import app.ui3.BaseActivity
import app.ui3.BaseBottomSheetDialogFragment
import app.ui3.BaseDialogFragment
import app.ui3.BaseViewModel
import app.ui3.DialogRunnable
import app.ui3.DisplayState
import app.ui3.FragmentRunnable
import app.util.DebugUtils
import app.util.ValidationUtils
import app.util.ViewUtils
import app.viewmodel.MultiFunction
import api.AccountApi
import io.reactivex.rxjava3.functions.Consumer

// Shared subscriber; typeIndex selects which screen's callback runs for the owner.
class ConsumerDispatcher(private val owner: Any?, private val typeIndex: Int) : Consumer<Any> {
    /**
     * Covers the generic ArrayList casts in branch 6 and the last branch, whose element types are
     * not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        when (typeIndex) {
            0 -> {
                val viewModel = this.owner as HistoryViewModel
                // firstLoad must be set before loadHistory runs, because loadHistory reads it to
                // decide whether to emit LOADING and reset currentPage to 1. The value t is
                // ignored.
                viewModel.firstLoad.onNext(true)
                viewModel.loadHistory()
            }
            1 -> {
                val viewModel = this.owner as TelcoGatewayViewModel
                // The whole cover is published first, and then the first product's name goes to
                // errorMessage9.
                val cover = t as DepositMasterDataCover
                viewModel.depositMasterData.onNext(cover)

                val productList = cover.products
                // If the product list is null or empty, firstOrNull gives null and nothing more is
                // emitted.
                val firstProduct = productList?.firstOrNull()

                firstProduct?.name?.let { productName ->
                    viewModel.errorMessage9.onNext(productName)
                }
            }
            2 -> {
                val ui = this.owner as FormSectionBinding2
                val currency = t as Currency
                // Shows the chosen currency's mobile code and flag in the source spinner field.
                ui.fromSpinnerEditText.setCurrency(currency.mobileCode, currency.flag)
            }
            3 -> {
                val activity = this.owner as BaseActivity
                // A null value is ignored; otherwise the resource id goes to an ActivityRunnable
                // posted on the UI thread.
                val resId = t as Int?
                if (resId != null) activity.runOnUiThread(ActivityRunnable(activity, resId))
            }
            4 -> {
                val fragment = this.owner as BaseBottomSheetDialogFragment
                // Unlike branch 3, a null resId is passed on, and the runnable is posted only
                // while the host activity is not finishing.
                val resId = t as Int?
                if (fragment.requireActivity().isFinishing.not()) fragment.requireActivity()
                    .runOnUiThread(SheetMessageRunnable(1, fragment, resId))
            }
            5 -> {
                val frag = this.owner as BaseDialogFragment
                // Each display state posts a different runnable; a null state or any state not
                // listed falls to else and does nothing.
                when (t as DisplayState?) {
                    DisplayState.LOADING -> {
                        try {
                            // The activity check comes first because requireActivity throws when
                            // the fragment is detached. The catch covers only the posting, not
                            // exceptions thrown later inside the runnable.
                            if (frag.activity != null) {
                                frag.requireActivity().runOnUiThread(FragmentRunnable(frag, 0))
                            }
                        } catch (e: Exception) {
                            DebugUtils.logWithCaller("error from BaseDialogFragment :", null, 6, e.message)
                        }
                    }
                    DisplayState.SHOW_CONTENT -> {
                        try {
                            if (frag.activity != null) {
                                frag.requireActivity().runOnUiThread(FragmentRunnable(frag, 1))
                            }
                        } catch (e: Exception) {
                            DebugUtils.logWithCaller("error from BaseDialogFragment :", null, 6, e.message)
                        }
                    }
                    DisplayState.EMPTY -> {
                        // EMPTY, FAIL, NO_INTERNET and RETRY turn off isRefreshing first, while
                        // LOADING and SHOW_CONTENT leave it as it is. A null swipeRefreshLayout is
                        // skipped.
                        frag.swipeRefreshLayout?.isRefreshing = false
                        try {
                            if (frag.activity != null) {
                                frag.requireActivity().runOnUiThread(l1_2(frag, 5))
                            }
                        } catch (e: Exception) {
                            DebugUtils.logWithCaller("error from BaseDialogFragment :", null, 6, e.message)
                        }
                    }
                    DisplayState.FAIL -> {
                        frag.swipeRefreshLayout?.isRefreshing = false
                        try {
                            if (frag.activity != null) {
                                frag.requireActivity().runOnUiThread(FailLayoutRunnable(frag, 2))
                            }
                        } catch (e: Exception) {
                            DebugUtils.logWithCaller("error from BaseDialogFragment :", null, 6, e.message)
                        }
                    }
                    DisplayState.NO_INTERNET -> {
                        frag.swipeRefreshLayout?.isRefreshing = false
                        try {
                            if (frag.activity != null) {
                                frag.requireActivity().runOnUiThread(NoInternetLayoutRunnable(frag, 2))
                            }
                        } catch (e: Exception) {
                            // This branch and RETRY log without the message prefix that the four
                            // branches above use.
                            DebugUtils.logWithCaller(null, null, 7, e.message)
                        }
                    }
                    DisplayState.RETRY -> {
                        frag.swipeRefreshLayout?.isRefreshing = false
                        try {
                            if (frag.activity != null) {
                                frag.requireActivity().runOnUiThread(DialogRunnable(frag))
                            }
                        } catch (e: Exception) {
                            DebugUtils.logWithCaller(null, null, 7, e.message)
                        }
                    }
                    else -> {}
                }
            }
            6 -> {
                val activity = this.owner as SpinnerPickerActivity
                val list = t as ArrayList<com.evneren.master4d.base.SpinnerModelListData>
                // If adapterProvider holds no adapter yet, the list is dropped.
                val adapter = activity.adapterProvider.value
                adapter?.replaceItems(list)
            }
            7 -> {
                val viewModel = this.owner as RegisterViewModel
                val text = t as CharSequence
                // Each text change is pushed to password as a String.
                viewModel.password.onNext(text.toString())
            }
            8 -> {
                val viewModel = this.owner as ResetPasswordViewModel
                // Each time this branch runs, subscribeFlowable is called again with a new
                // ConfigAndDialogHandler.
                viewModel.subscribeFlowable(
                    viewModel.email.map(NonEmptyFieldPredicate),
                    ConfigAndDialogHandler(viewModel, 7)
                )
                val validationErrors = arrayListOf(
                    viewModel.emailError
                )
                // The request is sent only when allValid accepts every holder in the list, which
                // here is only emailError.
                if (ValidationUtils.allValid(validationErrors)) {
                    // Full number is the currency's mobile code followed by the entered value
                    val params = ResetPasswordParams(null).apply {
                        email = viewModel.currency.value?.mobileCode.toString() + viewModel.email.value
                    }
                    // The same random tag goes to createService and to withApiLoading.
                    val tag = BaseViewModel.generateRandomTag()
                    viewModel.loadStatus.onNext(DisplayState.DISPLAY_LOADING)
                    // true is passed as swallowAppError, MultiFunction(1) handles success and
                    // ErrorDispatcher(viewModel, 5) handles errors.
                    viewModel.withApiLoading(
                        ApiClient.createService(
                            AccountApi::class.java,
                            tag,
                            60L
                        ).forgotPassword(params),
                        MultiFunction(1),
                        ErrorDispatcher(viewModel, 5),
                        true,
                        tag
                    )
                }
            }
            9 -> {
                val ui = this.owner as ProfileBinding
                // GONE hides the card and also removes the space it took in the layout.
                ui.includedPanel.inputCard.visibility = View.GONE
            }
            10 -> {
                val activity = this.owner as BetOneConfirmationActivity
                // t is the row position, which is handed to RemoveNumberListener together with the
                // activity.
                val position = t as Int
                // An icon resource is set, but iconVisible is false.
                val model = CommonDialogModel(
                    title = activity.getString(R.string.remove_number_confirmation_alert_title),
                    subTitle = activity.getString(R.string.remove_number_confirmation_alert_message),
                    positiveBtnTitle = activity.getString(R.string.yes),
                    negativeBtnTitle = activity.getString(R.string.cancel),
                    icon = R.drawable.ic_delete_row_gradient_24dp,
                    iconVisible = false
                )
                val fm = activity.supportFragmentManager
                ViewUtils.showCommonDialog(fm, model, RemoveNumberListener(activity, position))
            }
            11 -> {
                val activity = this.owner as BetThreeActivity
                // t is ignored, and any value closes the activity.
                activity.finish()
            }
            12 -> {
                val ui = this.owner as BetKeyboardBinding
                val isVisible = t as Boolean
                // toVisibility turns the Boolean into the keyboard row's visibility.
                ui.providerKeyboard.visibility = ViewUtils.toVisibility(isVisible)
            }
            13 -> {
                val sr = this.owner as BetTwoViewModel
                // Only fires submitEvent; t is ignored.
                sr.submitEvent.onNext(Unit)
            }
            else -> {
                // Every typeIndex not matched above ends up here, negative ones included, so the
                // owner must then be a HomeFragment.
                val fragment = this.owner as HomeFragment
                val list = t as ArrayList<Parcelable>
                AnnouncementDialogFragment().apply {
                    arguments = Bundle().apply {
                        // The list is stored in the arguments under the "LIST" key, and the dialog
                        // is shown through the fragment's childFragmentManager.
                        putParcelableArrayList("LIST", list)
                    }
                    ViewUtils.showDialog(this, fragment.childFragmentManager)
                }
            }
        }
    }
}

/** Case 8: sends the reset request with its success and error handlers. */
private fun <T : Any> ResetPasswordViewModel.withApiLoading(
    source: io.reactivex.rxjava3.core.Observable<T>,
    onSuccess: (Any) -> Any,
    onError: (Any?) -> Unit,
    swallowAppError: Boolean,
    uniqueTag: String,
) = subscribeWithCallback(source, { onSuccess(it) }, { onError(it) }, swallowAppError, uniqueTag)

/** Case 9: the Bet 1 keypad panel. */
private val app.databinding.BetOneKeyboardBinding.inputCard get() = customKeyboardView
