/*
 * Runs the reset-password screen. The mobile field's text goes into ResetPasswordViewModel as the
 * email input, and the button sends a throttled click to the model. The model's currency and
 * emailError outputs set the field's hint and error text. Everything is subscribed in onCreate
 * before readySubject fires.
 */
package com.evneren.master4d.module.authenticate.ui.activity

import android.os.Bundle
import app.auth.ResetPasswordViewModel
import app.ui3.BaseActivity
import com.evneren.master4d.R
import app.databinding.ActivityResetPasswordBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.auth.textChanges
import app.events.ConsumerDispatcher
import app.util.ValidationUtils
import app.ui3.EventConsumer
import util.singleClick

class ResetPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityResetPasswordBinding
    private val viewModel: ResetPasswordViewModel by viewModel()

    override fun shouldShowBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding and view model are set up before any subscription, because the subscriptions
        // read the binding's views.
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        initViews(binding)
        bindViewModel(viewModel)

        viewModel.apply {
            // The stored currency, whose mobile code is the field's hint, is loaded once the screen
            // signals ready.
            subscribeInput(readySubject, EventConsumer(this, 3))

            // Mobile Phone - OnTextChangeListener
            subscribeInput(binding.mobileEditText.textChanges()) { email.onNext(it.toString()) }

            // Reset Password Button
            subscribeInput(binding.resetPasswordButton.singleClick(500L), ConsumerDispatcher(this, 8))
        }

        viewModel.apply {
            subscribeTo(currency) { binding.mobileEditText.hint = it.mobileCode }
            // Validation results appear as the mobile field's error, using the same label
            // conversion as registration.
            subscribeTo(emailError) { binding.mobileEditText.error = ValidationUtils.run { toValidateLabel(it) }.label }
        }

        // Emitted last, so the loaded currency reaches the already-subscribed currency output.
        readySubject.onNext(Unit)
    }

    override fun getToolbarTitle(): String = getString(R.string.reset_password)
}
