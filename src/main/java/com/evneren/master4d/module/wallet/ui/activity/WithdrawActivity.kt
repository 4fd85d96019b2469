/*
 * Builds the withdrawal screen by inflating the form, checking every required view, wrapping them
 * in a FormSectionBinding and connecting them to a WithdrawViewModel supplied by Koin.
 * Base-activity lifecycle signals, an optional order type parsed from the intent, field text and
 * taps on the add-bank, remove-bank, refresh, balance-visibility and submit controls all become
 * view model calls. The view model's streams come back as layout visibility, balance text, field
 * errors, toasts and started activities. All subscriptions are made before createdSignal fires, so
 * onCreated runs on a fully wired screen.
 */
package com.evneren.master4d.module.wallet.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.ui3.BaseActivity
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.evneren.master4d.common.view.CustomTextView
import com.evneren.master4d.server.response.WithdrawalMasterDataCover
import com.google.android.material.button.MaterialButton
import app.databinding.FormSectionBinding
import model.HistoryOrderType
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.LiveDataFactory
import app.events.WithdrawViewModel
import androidx.viewbinding.ViewBindings as ViewFinder

    class WithdrawActivity : BaseActivity() {

        override fun shouldShowBackButton(): Boolean =
            true

        companion object {
            const val NO_EXTRA = 0
            /**
             * Intent extra key whose value must be the exact name of a HistoryOrderType constant.
             */
            const val OPEN_TYPE = "OPEN_TYPE"
        }

        lateinit var binding: FormSectionBinding

        val viewModel: WithdrawViewModel by viewModel()

        /**
         * Holds the order type parsed from the intent. It stays empty when the extra is missing or
         * does not name a constant.
         */
        val openTypeExtra = LiveDataFactory.create<HistoryOrderType>()
        /**
         * Exposed to other code as withdrawalMasterData. Nothing in this class emits into it.
         */
        val masterDataSubject = LiveDataFactory.create<WithdrawalMasterDataCover>()
        /**
         * Each emission calls viewModel.onBankUpdated. This class only subscribes to it.
         */
        val addBankUpdatedSignal = LiveDataFactory.createEvent<Unit>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            intent?.run {
                // valueOf is case-sensitive and throws IllegalArgumentException for any unknown
                // name. The catch logs the error, and the screen opens with no order type.
                getStringExtra(OPEN_TYPE)?.let { try {
                    openTypeExtra.onNext(HistoryOrderType.valueOf(it))
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                }
            }

            // Looks up every required view and names the first one that is missing
            val view = layoutInflater.inflate(R.layout.activity_withdraw, null, false)
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val addBankLinearLayout = ViewFinder.findChildViewById(view, R.id.addBankLinearLayout) as LinearLayout?
                ?: throw missingView(R.id.addBankLinearLayout)
            val amountEditText = ViewFinder.findChildViewById(view, R.id.amountEditText) as CustomSpinnerEditText?
                ?: throw missingView(R.id.amountEditText)
            val balanceVisibilityImageView =
                ViewFinder.findChildViewById(view, R.id.balanceVisibilityImageView) as ImageView?
                    ?: throw missingView(R.id.balanceVisibilityImageView)
            val bankAccountCustomTextView =
                ViewFinder.findChildViewById(view, R.id.bankAccountCustomTextView) as CustomTextView?
                    ?: throw missingView(R.id.bankAccountCustomTextView)
            val bankCustomTextView = ViewFinder.findChildViewById(view, R.id.bankCustomTextView) as CustomTextView?
                ?: throw missingView(R.id.bankCustomTextView)
            val bankHolderNameCustomTextView =
                ViewFinder.findChildViewById(view, R.id.bankHolderNameCustomTextView) as CustomTextView?
                    ?: throw missingView(R.id.bankHolderNameCustomTextView)
            val bankLinearLayout = ViewFinder.findChildViewById(view, R.id.bankLinearLayout) as LinearLayout?
                ?: throw missingView(R.id.bankLinearLayout)
            val emptyBankLayout = ViewFinder.findChildViewById(view, R.id.emptyBankLayout) as LinearLayout?
                ?: throw missingView(R.id.emptyBankLayout)
            val refreshImageView = ViewFinder.findChildViewById(view, R.id.refreshImageView) as ImageView?
                ?: throw missingView(R.id.refreshImageView)
            val removeBankLayout = ViewFinder.findChildViewById(view, R.id.removeBankLayout) as LinearLayout?
                ?: throw missingView(R.id.removeBankLayout)
            val submitButton = ViewFinder.findChildViewById(view, R.id.submitButton) as MaterialButton?
                ?: throw missingView(R.id.submitButton)
            // These two layouts are looked up only so that a missing one fails early. The found
            // views are discarded because FormSectionBinding takes no argument for them.
            ViewFinder.findChildViewById(view, R.id.walletBalanceAmountLinearLayout) as LinearLayout?
                ?: throw missingView(R.id.walletBalanceAmountLinearLayout)
            ViewFinder.findChildViewById(view, R.id.walletBalanceLabelLinearLayout) as LinearLayout?
                ?: throw missingView(R.id.walletBalanceLabelLinearLayout)
            val walletBalanceTextView = ViewFinder.findChildViewById(view, R.id.walletBalanceTextView) as TextView?
                ?: throw missingView(R.id.walletBalanceTextView)
            // The root must be a LinearLayout. The arguments are positional, so two views of the
            // same type in swapped places would still compile but bind the wrong views.
            binding = FormSectionBinding(
                view as LinearLayout, addBankLinearLayout, amountEditText, balanceVisibilityImageView,
                bankAccountCustomTextView, bankCustomTextView, bankHolderNameCustomTextView, bankLinearLayout,
                emptyBankLayout, refreshImageView, removeBankLayout, submitButton, walletBalanceTextView
            )
            setupView(binding)

            bindViewModel(viewModel)

            bindViewModelInputs()
            bindViewModelOutputs()
            bindViewModelEvents()

            // Emitted after all bindings, so the createdSignal subscription in bindViewModelInputs
            // already exists when it fires.
            createdSignal.onNext(Unit)
        }

        private fun bindViewModelInputs() {
            viewModel.subscribeTo(createdSignal) { viewModel.onCreated() }
            // resumeSignal and refreshSignal come from the base activity, and each emission calls
            // the matching view model method.
            viewModel.subscribeTo(resumeSignal) { viewModel.onResumed() }
            viewModel.subscribeTo(refreshSignal) { viewModel.onRefresh() }
            viewModel.subscribeTo(openTypeExtra) { viewModel.openType.onNext(it) }
            viewModel.subscribeTo(binding.amountEditText.textChanges()) { viewModel.bankNameInput.onNext(it) }
            // Every tappable control goes through throttleClick with the same 500 ms value.
            viewModel.subscribeTo(LiveDataFactory.throttleClick(binding.addBankLinearLayout, 500L)) {
                viewModel.onAddBankClick()
            }
            viewModel.subscribeTo(LiveDataFactory.throttleClick(binding.submitButton, 500L)) {
                viewModel.onSubmitClick()
            }
            viewModel.subscribeTo(LiveDataFactory.throttleClick(binding.removeBankLayout, 500L)) {
                viewModel.onRemoveBankClick()
            }
            viewModel.subscribeTo(addBankUpdatedSignal) { viewModel.onBankUpdated() }
            viewModel.subscribeTo(LiveDataFactory.throttleClick(binding.refreshImageView, 500L)) {
                viewModel.onRefreshClick()
            }
            viewModel.subscribeTo(LiveDataFactory.throttleClick(binding.balanceVisibilityImageView, 500L)) {
                viewModel.onBalanceVisibilityClick()
            }
            // Events from the view model's own event manager are routed back into its onEvent.
            viewModel.subscribeTo(viewModel.eventManager.events) { viewModel.onEvent(it) }
        }

        private fun bindViewModelOutputs() {
            // Exactly one of the bank details and the empty-bank placeholder is visible: true
            // shows the details, false shows the placeholder.
            observe(viewModel.bankDetailVisible) {
                binding.bankLinearLayout.visibility = if (it) View.VISIBLE else View.GONE
                binding.emptyBankLayout.visibility = if (it) View.GONE else View.VISIBLE
            }
            // The selected state lets a state-list drawable show whether the balance is currently
            // visible.
            observe(viewModel.balanceVisible) { binding.balanceVisibilityImageView.isSelected = it }
            observe(viewModel.walletBalance) { binding.walletBalanceTextView.text = it }
            observe(viewModel.amountError) { binding.amountEditText.setValidateError(this, it) }
            // The master data fills the bank details; the add-bank request opens the dialog.
            observe(viewModel.masterData, app.ui.ObserverHandler(4, this, binding))
            observe(viewModel.submitEvent) { app.dispatch.ActionDispatcher(this, 15).accept(it) }
        }

        private fun bindViewModelEvents() {
            observe(viewModel.withdrawSuccess) { app.dispatch.ActionCallback(this, 17).accept(it) }
            observe(viewModel.message) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
            // Each emitted Intent is started directly from this activity.
            observe(viewModel.navigation) { startActivity(it) }
        }

        override fun getToolbarTitle(): String =
            getString(R.string.withdraw)

        // The names this screen and its dispatchers use for the base activity's signals and helpers.
        // createdSignal, refreshSignal, resumeSignal and setupView are BaseActivity's own.
        val retrySubject2 get() = retrySubject
        val withdrawalMasterData get() = masterDataSubject

        /**
         * Java callers see this getter as networkMonitorOf instead of getNetworkMonitor.
         */
        @JvmName("networkMonitorOf")
        fun getNetworkMonitor() = networkMonitor
    }
