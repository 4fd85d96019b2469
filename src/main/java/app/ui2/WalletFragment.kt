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
import ui.adapter.WalletTransactionAdapter

class WalletFragment : BaseBindingFragment() {

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<WalletViewModel>() }

    private val _adapterSource = LiveDataFactory.createDefault(WalletTransactionAdapter())

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_wallet, container, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = R.id.balanceVisibilityImageView
        val balanceVisibilityImageView =
            ViewBindings.findChildViewById<ImageView>(view, R.id.balanceVisibilityImageView)
        if (balanceVisibilityImageView != null) {
            // Updated before each lookup so that, when a lookup returns null, the exception below
            // names that view and not the previous one.
            missingId = R.id.depositLinearLayout
            val depositLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.depositLinearLayout)
            if (depositLinearLayout != null) {
                missingId = R.id.historyLinearLayout
                val historyLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.historyLinearLayout)
                if (historyLinearLayout != null) {
                    missingId = R.id.lottieSwipeRefreshLayout
                    // Only the presence of this view is required. It is not passed to the binding,
                    // and the same holds for walletBalanceAmountLinearLayout,
                    // walletBalanceLabelLinearLayout and walletOptionMaterialCardView. Removing
                    // any of them from the layout still makes inflation throw.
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
                                                            // The layout root must be a LinearLayout. Any other
                                                            // root fails this cast with a ClassCastException
                                                            // instead of the NullPointerException below.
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
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if called before inflateBinding has produced a binding. The cast holds because
        // inflateBinding only returns a FragmentWalletBinding.
        val binding = viewBinding!! as FragmentWalletBinding

        // Attached before bindViewModel, so submitList and notifyDataSetChanged act on the adapter
        // this RecyclerView shows.
        binding.recyclerView.adapter = _adapterSource.value

        setupViewModel(viewModel)

        viewModel.bindViewModel(binding)
    }

    private fun WalletViewModel.bindViewModel(binding: FragmentWalletBinding) {
        with(disposeBag) {
            uiState.onNext(this)
        }

        // Feed view events into the ViewModel and observe its outputs
        with(binding) {
            subscribeLight(errorSubject, ::handleErrorResult)
            subscribeLight(successSubject, ::handleSuccessResult)
            subscribeLight(retrySubject, ::handleRetryResource)
            subscribeLight(refreshSubject, ::handleRefreshResource)

            balanceVisibilityImageView.apply {
                // Each action button is throttled over a 500 ms window, so a burst of taps reaches
                // the ViewModel at most once per window.
                subscribeLight(LiveDataFactory.throttleClick(this, 500L), ::toggleBalanceEvent)
            }
            depositLinearLayout.apply {
                subscribeLight(LiveDataFactory.throttleClick(this, 500L), ::confirmDeposit)
            }
            withdrawLinearLayout.apply {
                subscribeLight(LiveDataFactory.throttleClick(this, 500L), ::confirmWithdrawal)
            }
            transferLinearLayout.apply {
                subscribeLight(LiveDataFactory.throttleClick(this, 500L), ::confirmTransfer)
            }
            historyLinearLayout.apply {
                subscribeLight(LiveDataFactory.throttleClick(this, 500L), ::confirmHistory)
            }
            refreshImageView.apply {
                subscribeLight(LiveDataFactory.throttleClick(this, 500L), ::confirmRefresh)
            }

            // Every key from the shared signal is passed on to retrieveCallbackEvent, whatever its
            // value.
            subscribeLight(viewModel.signalManager.signal) { key ->
                retrieveCallbackEvent(key)
            }

            subscribeWithErrorLog(viewModel.balanceText) { walletBalanceTextView.text = it }
            // The refresh button stays disabled while loading is true, so a second refresh cannot
            // be started until the first reports false.
            subscribeWithErrorLog(viewModel.loading) { refreshImageView.isEnabled = !it }
            subscribeWithErrorLog(viewModel.transactions) { _adapterSource.value?.submitList(it) }
            // A reload emits on errorSubject again, which goes through handleErrorResult in the
            // same way as the initial load below.
            subscribeWithErrorLog(viewModel.reloadEvent) { errorSubject.onNext(Unit) }
            // Deposit and transfer each start the activity for the intent the ViewModel emits.
            subscribeWithErrorLog(viewModel.depositEvent) { startActivity(it) }
            subscribeWithErrorLog(viewModel.withdrawEvent) { }
            subscribeWithErrorLog(viewModel.transferEvent) { startActivity(it) }
        }

        // Trigger initial data load
        errorSubject.onNext(Unit)
        // Subscribed after the initial emission above, so this observer is not yet in place when
        // that emission goes out. Each loadStatus value redraws every row, not only the changed
        // ones.
        subscribeWithErrorLog(viewModel.loadStatus) { _adapterSource.value?.notifyDataSetChanged() }
    }
}
