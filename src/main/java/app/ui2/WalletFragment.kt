/*
 * Drives the wallet screen: it shows the balance and a transaction list and offers deposit,
 * withdraw, transfer, history, refresh and balance-visibility actions. inflateBinding checks
 * thirteen views in a fixed order and fails with the first missing one. Four of them are checked
 * only for presence, and the other nine go into the binding with the root. onViewCreated attaches
 * the adapter held in adapterSource, runs the base-class bindViewModel step, and then the
 * screen-specific wiring. That wiring routes subjects and throttled clicks into handler objects
 * built from a target and an integer code. It also routes ViewModel outputs to views, activity
 * launches and list redraws. An errorSubject emission after the wiring starts the first load.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentWalletBinding
import app.events.WalletViewModel
import app.ui3.BaseBindingFragment
import app.util.LiveDataFactory
import com.evneren.master4d.R
import com.evneren.master4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.adapters.WalletAdapter as WalletTransactionAdapter
import android.content.Intent
import app.callback.ActionConsumer2
import app.dispatch.ActionCallback
import app.dispatch.ActionDispatcher
import app.dispatch.ActionDispatcher2
import app.dispatch.DispatchConsumer
import app.events.CallbackRouter
import app.events.ConfigAndDialogHandler
import app.events.EventConsumer
import app.events.ResultDispatcher
import com.evneren.master4d.module.wallet.ui.activity.DepositActivity
import com.evneren.master4d.module.wallet.ui.activity.TransferActivity

class WalletFragment : BaseBindingFragment() {

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<WalletViewModel>() }

    /**
     * Created holding a transaction adapter, which onViewCreated attaches to the list and the
     * loadStatus observer redraws.
     */
    val adapterSource = LiveDataFactory.createDefault(WalletTransactionAdapter())

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWalletBinding {
        // Inflated unattached; the fragment adds the returned root itself.
        val view = inflater.inflate(R.layout.fragment_wallet, container, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = R.id.balanceVisibilityImageView
        val balanceVisibilityImageView =
            ViewBindings.findChildViewById<ImageView>(view, R.id.balanceVisibilityImageView)
        if (balanceVisibilityImageView != null) {
            missingId = R.id.depositLinearLayout
            val depositLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.depositLinearLayout)
            if (depositLinearLayout != null) {
                missingId = R.id.historyLinearLayout
                val historyLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.historyLinearLayout)
                if (historyLinearLayout != null) {
                    missingId = R.id.lottieSwipeRefreshLayout
                    // Only its presence is required; the refresh layout is not kept in the
                    // binding.
                    if (ViewBindings.findChildViewById<LottieAnimatorSwipeRefreshLayout>(
                            view,
                            R.id.lottieSwipeRefreshLayout
                        ) != null
                    ) {
                        missingId = R.id.recyclerView
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                        if (recyclerView != null) {
                            missingId = R.id.refreshImageView
                            val refreshImageView =
                                ViewBindings.findChildViewById<ImageView>(view, R.id.refreshImageView)
                            if (refreshImageView != null) {
                                missingId = R.id.topLinearLayout
                                val topLinearLayout =
                                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.topLinearLayout)
                                if (topLinearLayout != null) {
                                    missingId = R.id.transferLinearLayout
                                    val transferLinearLayout =
                                        ViewBindings.findChildViewById<LinearLayout>(view, R.id.transferLinearLayout)
                                    if (transferLinearLayout != null) {
                                        missingId = R.id.walletBalanceAmountLinearLayout
                                        // This and walletBalanceLabelLinearLayout are required but
                                        // not passed on, like walletOptionMaterialCardView.
                                        if (ViewBindings.findChildViewById<LinearLayout>(
                                                view,
                                                R.id.walletBalanceAmountLinearLayout
                                            ) != null
                                        ) {
                                            missingId = R.id.walletBalanceLabelLinearLayout
                                            if (ViewBindings.findChildViewById<LinearLayout>(
                                                    view,
                                                    R.id.walletBalanceLabelLinearLayout
                                                ) != null
                                            ) {
                                                missingId = R.id.walletBalanceTextView
                                                val walletBalanceTextView =
                                                    ViewBindings.findChildViewById<TextView>(
                                                        view,
                                                        R.id.walletBalanceTextView
                                                    )
                                                if (walletBalanceTextView != null) {
                                                    missingId = R.id.walletOptionMaterialCardView
                                                    if (ViewBindings.findChildViewById<MaterialCardView>(
                                                            view,
                                                            R.id.walletOptionMaterialCardView
                                                        ) != null
                                                    ) {
                                                        missingId = R.id.withdrawLinearLayout
                                                        val withdrawLinearLayout =
                                                            ViewBindings.findChildViewById<LinearLayout>(
                                                                view,
                                                                R.id.withdrawLinearLayout
                                                            )
                                                        if (withdrawLinearLayout != null) {
                                                            // The root must be a LinearLayout or the cast throws
                                                            // ClassCastException.
                                                            return FragmentWalletBinding(
                                                                view as LinearLayout,
                                                                balanceVisibilityImageView,
                                                                depositLinearLayout,
                                                                historyLinearLayout,
                                                                recyclerView,
                                                                refreshImageView,
                                                                topLinearLayout,
                                                                transferLinearLayout,
                                                                walletBalanceTextView,
                                                                withdrawLinearLayout
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Thrown for the first missing view, so a layout missing several ids reports only one.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the base binding is null, and relies on inflateBinding having returned a
        // FragmentWalletBinding.
        val binding = binding!! as FragmentWalletBinding

        (binding.recyclerView as RecyclerView).adapter = adapterSource.value

        // The one-argument call resolves to the base-class member, not the extension below, and
        // runs before the screen-specific wiring.
        bindViewModel(viewModel)

        viewModel.bindViewModel(binding)
    }

    /**
     * The ViewModel is the receiver, so unqualified subjects and events resolve on it before the
     * fragment.
     */
    private fun WalletViewModel.bindViewModel(binding: FragmentWalletBinding) {
        with(disposeBag) {
            // Passes the ViewModel's disposeBag into uiState.
            uiState.onNext(this)
        }

        // Feed view events into the ViewModel and observe its outputs
        with(binding) {
            // errorSubject and retrySubject both go to an ActionDispatcher with code 26, so an
            // error signal and a retry signal are handled the same way.
            subscribeLight(errorSubject, ActionDispatcher(viewModel, 26))
            subscribeLight(successSubject, EventConsumer(viewModel, 1))
            subscribeLight(retrySubject, ActionDispatcher(viewModel, 26))
            subscribeLight(refreshSubject, ConfigAndDialogHandler(viewModel, 0))

            balanceVisibilityImageView.apply {
                // Every action button uses a 500 ms throttle, so a quick double tap triggers its
                // handler once.
                subscribeLight(LiveDataFactory.throttleClick(this, 500L), CallbackRouter(viewModel, 3))
            }
            depositLinearLayout.apply {
                subscribeLight(LiveDataFactory.throttleClick(this, 500L), ActionDispatcher2(viewModel, 5))
            }
            withdrawLinearLayout.apply {
                // Withdraw and history clicks target the fragment, while deposit, transfer,
                // refresh and the balance toggle target the ViewModel.
                subscribeLight(LiveDataFactory.throttleClick(this, 500L), DispatchConsumer(this@WalletFragment, 17))
            }
            transferLinearLayout.apply {
                // Uses the ActionDispatcher from app.callbacks, not the app.dispatch one imported
                // above.
                subscribeLight(LiveDataFactory.throttleClick(this, 500L), app.callbacks.ActionDispatcher(viewModel, 17))
            }
            historyLinearLayout.apply {
                subscribeLight(LiveDataFactory.throttleClick(this, 500L), ActionCallback(this@WalletFragment, 20))
            }
            refreshImageView.apply {
                subscribeLight(LiveDataFactory.throttleClick(this, 500L), DispatchConsumer(viewModel, 28))
            }

            // Events from the ViewModel's signalManager are handed to a ResultDispatcher with code
            // 1.
            subscribeLight(viewModel.signalManager.events, ResultDispatcher(viewModel, 1))

            subscribeWithErrorLog(viewModel.balanceText) { walletBalanceTextView.text = it }
            // The refresh button stays disabled while a load is running, and is enabled again when
            // loading turns false.
            subscribeWithErrorLog(viewModel.loading) { refreshImageView.isEnabled = !it }
            // New transaction data is handed to a fragment-side consumer with code 18 instead of
            // being set on the adapter here.
            subscribeWithErrorLog(viewModel.transactions, ActionConsumer2(this@WalletFragment, 18))
            // A reload event feeds errorSubject, so it reruns the same handler as the initial
            // load.
            subscribeWithErrorLog(viewModel.reloadEvent) { errorSubject.onNext(Unit) }
            // Deposit and transfer events each start a new activity from this fragment's context.
            subscribeWithErrorLog(viewModel.depositEvent) { startActivity(Intent(requireContext(), DepositActivity::class.java)) }
            subscribeWithErrorLog(viewModel.withdrawEvent) { }
            subscribeWithErrorLog(viewModel.transferEvent) { startActivity(Intent(requireContext(), TransferActivity::class.java)) }
        }

        // Trigger initial data load
        errorSubject.onNext(Unit)
        // Each loadStatus emission redraws every row of the transaction list.
        subscribeWithErrorLog(viewModel.loadStatus) { adapterSource.value?.notifyDataSetChanged() }
    }
}
