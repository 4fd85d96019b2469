/*
 * Shows the change-password form. onCreate inflates activity_change_password, checks that each
 * required view exists, and wraps the views in a SpinnerFormBinding3. It then resolves a
 * ChangePasswordViewModel through Koin and feeds it the text changes of three fields and the
 * throttled button clicks. Finally it observes three error streams and a success event. The
 * binding must be assigned before initViews and before the observers receive it.
 */
package com.evneren.master4d.module.account.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.ui3.BaseActivity
import app.callback.CallbackDispatcher3
import app.callback.ActionConsumer2
import app.callback.DispatchCallback
import app.callback.EventCallback
import app.callback.EventHandler
import app.callback.TaskHandler
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton
import app.databinding.SpinnerFormBinding3
import app.dispatch.DispatchConsumer
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import app.util.LiveDataFactory
import app.callbacks.ChangePasswordViewModel

class ChangePasswordActivity : BaseActivity() {

    companion object {

        const val DEFAULT_STATE = 0;
    }

    override fun shouldShowBackButton(): Boolean = true
    override fun getToolbarTitle(): String = getString(R.string.change_password)

    lateinit var binding: SpinnerFormBinding3

    @OptIn(KoinInternalApi::class)
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            ChangePasswordViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        
        super.onCreate(savedInstanceState)

        // The view is inflated without a parent, and its root is later cast to RelativeLayout, so
        // a different root type in the layout would throw ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_change_password, null, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val confirmNewPasswordEditText =
            ViewBindings.findChildViewById<CustomSpinnerEditText>(view, R.id.confirmNewPasswordEditText)
                ?: missingView(R.id.confirmNewPasswordEditText)
        val currentPasswordEditText =
            ViewBindings.findChildViewById<CustomSpinnerEditText>(view, R.id.currentPasswordEditText)
                ?: missingView(R.id.currentPasswordEditText)
        // logoImageView is looked up only so that a layout without it fails here; the found view
        // is not kept.
        ViewBindings.findChildViewById<ImageView>(view, R.id.logoImageView)
            ?: missingView(R.id.logoImageView)
        val newPasswordEditText =
            ViewBindings.findChildViewById<CustomSpinnerEditText>(view, R.id.newPasswordEditText)
                ?: missingView(R.id.newPasswordEditText)
        val updateButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.updateButton)
            ?: missingView(R.id.updateButton)

        binding = SpinnerFormBinding3(
            view as RelativeLayout,
            confirmNewPasswordEditText,
            currentPasswordEditText,
            newPasswordEditText,
            updateButton
        )
        initViews(binding)

        // This first read of the lazy performs the Koin resolution.
        val viewModel = viewModelLazy.value

        bindViewModel(viewModel);

        with(viewModel) {

            // The activity's disposeBag is handed to the view model through uiState before any
            // subscription is made.
            uiState.onNext(disposeBag)
            subscribeLight(binding.spinnerBetSecond.textChanges(), CallbackDispatcher3(viewModel, 1));
            subscribeLight(binding.spinnerBetThird.textChanges(), ActionConsumer2(viewModel, 2))
            subscribeLight(binding.spinnerBetFirst.textChanges()) { confirmPasswordInput.onNext(it) }
            // Button clicks pass through LiveDataFactory.throttleClick with 500L before they reach
            // the view model.
            subscribeLight(LiveDataFactory.throttleClick(binding.txtAction, 500L), DispatchConsumer(viewModel, 2))

        }

        // The observers are registered after the input wiring, and each error handler receives
        // both the binding and the activity.
        with(viewModelLazy.value)
        {
            observe(currentPasswordError, TaskHandler(0, binding, this@ChangePasswordActivity));
            observe(newPasswordError, EventHandler(0, binding, this@ChangePasswordActivity));
            observe(confirmPasswordError, DispatchCallback(0, binding, this@ChangePasswordActivity));
        }


        with(viewModelLazy.value)
        {
            // The success event is handled by an EventCallback that holds the activity.
            observe(successEvent, EventCallback(this@ChangePasswordActivity, 0));
        }

    }

}
