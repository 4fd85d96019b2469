/*
 * Builds the transfer form by inflating the layout, checking that the amount field, mobile field
 * and transfer button exist, and wiring them to a TransferViewModel supplied by Koin. An optional
 * phone string from the launching intent goes into stringExtra, which both prefills the mobile
 * field and feeds the view model's phone input. Text changes and button taps flow into the view
 * model, and its currency and validation streams flow back into the fields.
 */
package com.evneren.master4d.module.wallet.ui.activity

import android.os.Bundle
import android.widget.RelativeLayout
import app.ui3.BaseActivity
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton
import app.databinding.SpinnerFormBinding2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.LiveDataFactory
import app.events.TransferViewModel
import androidx.viewbinding.ViewBindings as ViewFinder
import app.callback.UiActionCallback
import app.dispatch.ActionDispatcher2
import app.events.CallbackRouter
import app.events.EventConsumer

    class TransferActivity : BaseActivity() {

        override fun shouldShowBackButton(): Boolean = true

        companion object {
            const val NO_EXTRA = 0
            /**
             * Intent extra key whose string value becomes the prefilled phone number.
             */
            const val STRING = "STRING"
        }

        /**
         * Assigned in onCreate before any bind method runs, and those methods read it, so calling
         * them earlier throws UninitializedPropertyAccessException.
         */
        lateinit var binding: SpinnerFormBinding2

        val viewModel: TransferViewModel by viewModel()

        val stringExtra = LiveDataFactory.create<String>()


        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            intent?.run {
                // Without the extra nothing is emitted. The value is pushed before any
                // subscription exists, so later subscribers see it only if the stream keeps its
                // latest value.
                getStringExtra(STRING)?.let { stringExtra.onNext(it) }
            }

            // Looks up every required view and names the first one that is missing
            val view = layoutInflater.inflate(R.layout.activity_transfer, null, false)
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val amountEditText = ViewFinder.findChildViewById(view, R.id.amountEditText) as CustomSpinnerEditText?
                ?: throw missingView(R.id.amountEditText)
            val mobileEditText = ViewFinder.findChildViewById(view, R.id.mobileEditText) as CustomSpinnerEditText?
                ?: throw missingView(R.id.mobileEditText)
            val transferButton = ViewFinder.findChildViewById(view, R.id.transferButton) as MaterialButton?
                ?: throw missingView(R.id.transferButton)
            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
            binding = SpinnerFormBinding2(view as RelativeLayout, amountEditText, mobileEditText, transferButton)
            initViews(binding)

            bindViewModel(viewModel)

            bindViewModelInputs()
            bindViewModelOutputs()
            bindViewModelEvents()

            // Emitted last, so every subscription above already exists when readiness is
            // announced.
            readySubject.onNext(Unit)
        }

        private fun bindViewModelInputs() {
            viewModel.subscribeTo(stringExtra) { viewModel.phone.onNext(it) }
            // Currency is pushed only when the session has one; otherwise setCurrency is never
            // called.
            viewModel.sessionManager.getCurrency()?.let { viewModel.currency.onNext(it) }
            viewModel.subscribeTo(binding.mobileEditText.textChanges(), EventConsumer(viewModel, 0))
            viewModel.subscribeTo(binding.amountEditText.textChanges(), CallbackRouter(viewModel, 2))
            viewModel.subscribeTo(LiveDataFactory.throttleClick(binding.transferButton, 500L), ActionDispatcher2(viewModel, 28))
        }

        private fun bindViewModelOutputs() {
            subscribeTo(stringExtra) { binding.mobileEditText.setEditTextText(it) }
            subscribeTo(viewModel.currency) { binding.amountEditText.setCurrency(it.currency, it.flag) }
            subscribeTo(viewModel.phoneValidation) { binding.mobileEditText.setValidateError(this, it) }
            subscribeTo(viewModel.amountValidation) { binding.amountEditText.setValidateError(this, it) }
        }

        private fun bindViewModelEvents() {
            // A successful transfer opens the transfer history and closes this screen.
            subscribeTo(viewModel.completedEvent, UiActionCallback(this, 14))
        }

        override fun getToolbarTitle(): String = getString(R.string.transfer)
    }
