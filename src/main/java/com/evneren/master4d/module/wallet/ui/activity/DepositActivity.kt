/*
 * Deposit screen that loads the deposit methods when it becomes ready and again on each refresh,
 * then hands the results to CallbackDispatcher3 case 12. A throttled tap on the info icon shows an
 * ImportantNoticeDialog. A DEPOSIT_FINISH signal goes to CallbackDispatcher2 case 19. Every
 * observer is attached before readySubject fires, so the first load request reaches a registered
 * observer.
 */
package com.evneren.master4d.module.wallet.ui.activity

import android.os.Bundle
import app.ui3.BaseActivity
import com.evneren.master4d.R
import app.databinding.ActivityDepositBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.LiveDataFactory.throttleClicks
import app.callback.CallbackDispatcher3
import app.callback.CallbackDispatcher2
import app.ui2.ImportantNoticeDialog
import app.util.ViewUtils
import app.events.DepositViewModel

class DepositActivity : BaseActivity() {

    lateinit var binding: ActivityDepositBinding
    private val viewModel: DepositViewModel by viewModel()

    override fun shouldShowBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDepositBinding.inflate(layoutInflater)
        initViews(binding)

        bindViewModel(viewModel)

        // Screen inputs forwarded to the view model
        viewModel.observe(readySubject) { viewModel.loadDepositMethods() }
        viewModel.observe(refreshSubject) { viewModel.loadDepositMethods() }
        // The info icon's taps pass through throttleClicks with a 500 ms window before the dialog
        // is shown.
        viewModel.observe(throttleClicks(binding.infoImageView, 500L)) { ViewUtils.show(ImportantNoticeDialog(), supportFragmentManager) }

        // A finished deposit opens the history.
        viewModel.observe(viewModel.signalManager.events) { if (it.first == "DEPOSIT_FINISH") CallbackDispatcher2(this, 19).accept(Unit) }
        // Each list of deposit methods from the view model is passed to CallbackDispatcher3 with
        // case 12.
        subscribeTo(viewModel.depositMethods, CallbackDispatcher3(this, 12))

        // Fired last so the observer on readySubject already exists; firing it earlier could let
        // the first loadDepositMethods call go unheard.
        readySubject.onNext(Unit)

    }


    override fun getToolbarTitle(): String {
        return getString(R.string.deposit)
    }

    companion object {
        const val initialValue: Int =  0
    }
}
