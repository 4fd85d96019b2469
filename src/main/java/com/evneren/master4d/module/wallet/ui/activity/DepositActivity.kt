package com.evneren.master4d.module.wallet.ui.activity

import android.os.Bundle
import app.ui3.BaseActivity
import com.evneren.master4d.R
import app.databinding.ActivityDepositBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.throttleClicks
import app.events.DepositViewModel

class DepositActivity : BaseActivity() {

    private lateinit var binding: ActivityDepositBinding
    private val viewModel: DepositViewModel by viewModel()

    override fun shouldShowBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDepositBinding.inflate(layoutInflater)
        initViews(binding)

        bindViewModel(viewModel)

        // Screen inputs forwarded to the view model
        viewModel.screenContextSubject.emit(screenContext())
        viewModel.observe(readySubject) { viewModel.viewCreated() }
        viewModel.observe(refreshSubject) { viewModel.refresh() }
        viewModel.observe(errorDismissSubject) { viewModel.onErrorDialogDismiss() }
        // The 500 ms throttle keeps a quick double tap from calling onInfoClick twice.
        viewModel.observe(binding.infoImageView.throttleClicks(500L)) { viewModel.onInfoClick() }
        viewModel.observe(viewModel.eventManager.events) { viewModel.onAppEvent(it) }

        subscribeTo(viewModel.depositMethods, ::setupViewPager)
        subscribeTo(viewModel.loadEvent, ::setLoadingInProgress)
        subscribeTo(viewModel.errorEvent, ::setErrorEventConsumable)

        // Emitted last, after every observer and subscription is registered, so viewCreated() runs
        // with all outputs wired.
        readySubject.emit(Unit)

    }


    override fun getToolbarTitle(): String {
        return getString(R.string.deposit)
    }

    companion object {
        const val initialValue: Int =  0
    }
}
