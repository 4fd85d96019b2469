package com.evneren.master4d.module.authenticate.ui.activity

import android.os.Bundle
import app.auth.ResetPasswordViewModel
import app.ui3.BaseActivity
import com.evneren.master4d.R
import app.databinding.ActivityResetPasswordBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import resetpasswordinput.ResetPasswordInput
import util.singleClick

class ResetPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityResetPasswordBinding
    private val viewModel: ResetPasswordViewModel by viewModel()

    override fun shouldShowBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding is inflated before setupBinding and every subscription that reads it.
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setupBinding(binding)
        setupViewModel(viewModel)

        val input = ResetPasswordInput(this, binding)

        viewModel.apply {
            // The stored mobile number is loaded once the screen signals ready.
            subscribeInput(readySubject) { loadMobile() }

            // Mobile Phone - OnTextChangeListener
            subscribeInput(binding.mobileEditText.textChanges()) { mobile.onNext(it) }

            // Reset Password Button
            subscribeInput(binding.resetPasswordButton.singleClick(500L)) { resetPassword() }
        }

        viewModel.apply {
            subscribeOutput(mobileText) { binding.mobileEditText.editText.setText(it) }
            subscribeOutput(mobileError) { binding.mobileEditText.error = it }
        }

        // Emitted last, so loadMobile's result reaches the already-subscribed mobileText output.
        readySubject.onNext(Unit)
    }

    override fun getToolbarTitle(): String = getString(R.string.reset_password)
}
